package com.albenix.sleepstylezh.database;

/**
 * Builds a new LeakEntryWriter each time get is called. Nothing is cached, and each provider is
 * asked again every time.
 */
public final class LeakEntryWriterFactory implements f.a.a_2<LeakEntryWriter> {
    private final f.a.a_2<DatabaseProvider> databaseProvider;

    private final f.a.a_2<LeakEntryValuesMapper> converterProvider;

    private final f.a.a_2<c.c.b.b.a.v> executorProvider;

    public LeakEntryWriterFactory(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        this.databaseProvider = databaseProvider;
        this.converterProvider = converterProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public LeakEntryWriter get() {
        return provideInstance(databaseProvider, converterProvider, executorProvider);
    }

    public static LeakEntryWriterFactory create(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        return new LeakEntryWriterFactory(databaseProvider, converterProvider, executorProvider);
    }

    /**
     * This is static so a writer can be built straight from providers without a factory instance.
     * Each provider's get is called once per writer.
     */
    public static LeakEntryWriter provideInstance(
            f.a.a_2<DatabaseProvider> databaseProvider,
            f.a.a_2<LeakEntryValuesMapper> converterProvider,
            f.a.a_2<c.c.b.b.a.v> executorProvider) {
        return new LeakEntryWriter(
                databaseProvider.get(), converterProvider.get(), executorProvider.get());
    }
}
