/*
 * Supplies DaySessionWriter objects from three injected providers, in the shape of a
 * dependency-injection factory. get and the static provideInstance both build a new writer. Each
 * build pulls one database provider, one value mapper and one executor from the providers, so any
 * sharing between writers depends on what those providers return. create is a static shortcut for
 * the constructor.
 */
package com.albenix.sleepstylezh.database;

public final class DaySessionWriterFactory implements javax.inject.Provider<DaySessionWriter> {
    private final javax.inject.Provider<DatabaseProvider> databaseProvider;

    private final javax.inject.Provider<DayEntryValuesMapper> converterProvider;

    private final javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public DaySessionWriterFactory(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<DayEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        this.databaseProvider = databaseProvider;
        this.converterProvider = converterProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public DaySessionWriter get() {
        return provideInstance(databaseProvider, converterProvider, executorProvider);
    }

    public static DaySessionWriterFactory create(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<DayEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        return new DaySessionWriterFactory(databaseProvider, converterProvider, executorProvider);
    }

    /**
     * Static so that callers holding providers can build a writer without a factory instance; each
     * call resolves all three dependencies again.
     */
    public static DaySessionWriter provideInstance(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<DayEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        return new DaySessionWriter(
                databaseProvider.get(), converterProvider.get(), executorProvider.get());
    }
}
