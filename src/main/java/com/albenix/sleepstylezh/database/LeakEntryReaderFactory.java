package com.albenix.sleepstylezh.database;

/**
 * Builds a new LeakEntryReader each time get is called, taking a fresh value from each provider.
 */
public final class LeakEntryReaderFactory implements f.a.a_2<LeakEntryReader> {
    private final f.a.a_2<DatabaseProvider> databaseProvider;

    private final f.a.a_2<LeakCursorMapper> mapperProvider;

    private final f.a.a_2<TimeConverter> timeConverterProvider;

    public LeakEntryReaderFactory(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakCursorMapper> mapperProvider,
            f.a.a_2<TimeConverter> timeConverterProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
        this.timeConverterProvider = timeConverterProvider;
    }

    @Override
    public LeakEntryReader get() {
        return provideInstance(databaseProvider, mapperProvider, timeConverterProvider);
    }

    public static LeakEntryReaderFactory create(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakCursorMapper> mapperProvider,
            f.a.a_2<TimeConverter> timeConverterProvider) {
        return new LeakEntryReaderFactory(databaseProvider, mapperProvider, timeConverterProvider);
    }

    /**
     * This is static so a reader can be built straight from providers without a factory instance.
     */
    public static LeakEntryReader provideInstance(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakCursorMapper> mapperProvider,
            f.a.a_2<TimeConverter> timeConverterProvider) {
        return new LeakEntryReader(
                databaseProvider.get(), mapperProvider.get(), timeConverterProvider.get());
    }
}
