/*
 * Supplies LeakEntryReader objects from injected providers for the database, the cursor mapper and
 * the time converter. get and the static provideInstance both build a new reader and resolve each
 * dependency again on every call. create is a static shortcut for the constructor.
 */
package com.albenix.sleepstylezh.database;

public final class LeakEntryReaderFactory implements javax.inject.Provider<LeakEntryReader> {
    private final javax.inject.Provider<DatabaseProvider> databaseProvider;

    private final javax.inject.Provider<LeakCursorMapper> mapperProvider;

    private final javax.inject.Provider<TimeConverter> timeConverterProvider;

    /**
     * Keeps the providers unresolved, so no database or mapper is obtained until a reader is
     * actually requested.
     */
    public LeakEntryReaderFactory(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakCursorMapper> mapperProvider,
            javax.inject.Provider<TimeConverter> timeConverterProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
        this.timeConverterProvider = timeConverterProvider;
    }

    @Override
    public LeakEntryReader get() {
        return provideInstance(databaseProvider, mapperProvider, timeConverterProvider);
    }

    public static LeakEntryReaderFactory create(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakCursorMapper> mapperProvider,
            javax.inject.Provider<TimeConverter> timeConverterProvider) {
        return new LeakEntryReaderFactory(databaseProvider, mapperProvider, timeConverterProvider);
    }

    /**
     * Static so that a reader can be built from providers without first creating a factory
     * instance.
     */
    public static LeakEntryReader provideInstance(
            javax.inject.Provider<DatabaseProvider> databaseProvider,
            javax.inject.Provider<LeakCursorMapper> mapperProvider,
            javax.inject.Provider<TimeConverter> timeConverterProvider) {
        return new LeakEntryReader(
                databaseProvider.get(), mapperProvider.get(), timeConverterProvider.get());
    }
}
