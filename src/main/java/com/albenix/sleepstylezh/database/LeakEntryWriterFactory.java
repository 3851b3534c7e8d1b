/*
 * Supplies LeakEntryWriter objects from injected providers for the database, the value mapper and
 * the executor. get and the static provideInstance both create a new writer and pull each
 * dependency from its provider on every call, so whether writers share an executor depends on that
 * provider. create is a static shortcut for the constructor.
 */
package com.albenix.sleepstylezh.database;

public final class LeakEntryWriterFactory implements javax.inject.Provider<LeakEntryWriter> {
    private final javax.inject.Provider<DatabaseProvider> databaseProvider;

    private final javax.inject.Provider<LeakEntryValuesMapper> converterProvider;

    private final javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider;

    /**
     * Only stores the providers; resolving them is deferred until get is called.
     */
    public LeakEntryWriterFactory(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        this.databaseProvider = databaseProvider;
        this.converterProvider = converterProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public LeakEntryWriter get() {
        return provideInstance(databaseProvider, converterProvider, executorProvider);
    }

    public static LeakEntryWriterFactory create(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        return new LeakEntryWriterFactory(databaseProvider, converterProvider, executorProvider);
    }

    /**
     * Static so that a writer can be built straight from providers, with no factory instance in
     * between.
     */
    public static LeakEntryWriter provideInstance(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakEntryValuesMapper> converterProvider,
            javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> executorProvider) {
        return new LeakEntryWriter(
                databaseProvider.get(), converterProvider.get(), executorProvider.get());
    }
}
