/*
 * Summary fetcher that picks its backing fetcher again on every fetch by asking the switchable
 * provider. Turning demo mode on or off therefore changes where later requests go without
 * rebuilding this object.
 */
package com.albenix.sleepstylezh.stories.factory;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

public class DaySleepSource implements SummaryFetcher {

    private final SwitchableProvider<SummaryFetcher> sourceProvider;

    public DaySleepSource(SwitchableProvider<SummaryFetcher> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ListenableFuture<Optional<SleepSummary>> fetch(LocalDate date) {
        return sourceProvider.get().fetch(date);
    }
}
