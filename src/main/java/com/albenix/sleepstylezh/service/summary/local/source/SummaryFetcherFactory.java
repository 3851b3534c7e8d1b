package com.albenix.sleepstylezh.service.summary.local.source;

import c.c.b.b.a.v;

import com.albenix.sleepstylezh.database.DayEntryDao;

import f.a.a_2;

public final class SummaryFetcherFactory implements a_2 {
    private final a_2<DayEntryDao> repositoryProvider;
    private final a_2<v> executorProvider;

    public SummaryFetcherFactory(a_2<DayEntryDao> repositoryProvider, a_2<v> executorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public AsyncSummaryFetcher get() {
        return provideFetcher(repositoryProvider, executorProvider);
    }

    public static SummaryFetcherFactory newInstance(a_2<DayEntryDao> repositoryProvider, a_2<v> executorProvider) {
        return new SummaryFetcherFactory(repositoryProvider, executorProvider);
    }

    /**
     * Reads both providers on every call, so each get() yields a new AsyncSummaryFetcher built
     * from whatever the providers return at that moment.
     */
    public static AsyncSummaryFetcher provideFetcher(a_2<DayEntryDao> repositoryProvider, a_2<v> executorProvider) {
        return new AsyncSummaryFetcher(repositoryProvider.get(), executorProvider.get());
    }
}
