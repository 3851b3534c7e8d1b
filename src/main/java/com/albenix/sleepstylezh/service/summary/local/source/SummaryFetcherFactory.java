/*
 * Builds AsyncSummaryFetcher instances from two injected providers, in the shape of a javax.inject
 * Provider. get and the static provideFetcher both resolve the DAO and executor providers at call
 * time, so each call yields a new fetcher built from whatever instances the providers hand out at
 * that moment. newInstance only wraps the providers and resolves nothing.
 */
package com.albenix.sleepstylezh.service.summary.local.source;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.database.DayEntryDao;

import javax.inject.Provider;

public final class SummaryFetcherFactory implements Provider {
    private final Provider<DayEntryDao> repositoryProvider;
    private final Provider<ListeningExecutorService> executorProvider;

    public SummaryFetcherFactory(Provider<DayEntryDao> repositoryProvider, Provider<ListeningExecutorService> executorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public AsyncSummaryFetcher get() {
        return provideFetcher(repositoryProvider, executorProvider);
    }

    public static SummaryFetcherFactory newInstance(Provider<DayEntryDao> repositoryProvider, Provider<ListeningExecutorService> executorProvider) {
        return new SummaryFetcherFactory(repositoryProvider, executorProvider);
    }

    public static AsyncSummaryFetcher provideFetcher(Provider<DayEntryDao> repositoryProvider, Provider<ListeningExecutorService> executorProvider) {
        return new AsyncSummaryFetcher(repositoryProvider.get(), executorProvider.get());
    }
}
