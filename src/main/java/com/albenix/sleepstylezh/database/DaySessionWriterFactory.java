package com.albenix.sleepstylezh.database;

/**
 * Builds a new DaySessionWriter each time get is called, taking a fresh value from each provider.
 */
public final class DaySessionWriterFactory implements f.a.a_2<DaySessionWriter> {
    private final f.a.a_2<DatabaseProvider> databaseProvider;

    private final f.a.a_2<DayEntryValuesMapper> converterProvider;

    private final f.a.a_2<c.c.b.b.a.v> executorProvider;

    public DaySessionWriterFactory(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<DayEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        this.databaseProvider = databaseProvider;
        this.converterProvider = converterProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public DaySessionWriter get() {
        return provideInstance(databaseProvider, converterProvider, executorProvider);
    }

    public static DaySessionWriterFactory create(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<DayEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        return new DaySessionWriterFactory(databaseProvider, converterProvider, executorProvider);
    }

    /**
     * This is static so a writer can be built straight from providers without a factory instance.
     */
    public static DaySessionWriter provideInstance(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<DayEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        return new DaySessionWriter(
                databaseProvider.get(), converterProvider.get(), executorProvider.get());
    }
}
