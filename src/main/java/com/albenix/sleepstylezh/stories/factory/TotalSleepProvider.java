/*
 * Adds up the total hours of every stored sleep summary.
 */
package com.albenix.sleepstylezh.stories.factory;

import java.util.Collection;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.stories.account.model.AccountSource;

public class TotalSleepProvider implements AccountSource {

    SleepDataSource repository;

    public TotalSleepProvider(SleepDataSource repository) {
        this.repository = repository;
    }
    @Override
    public Float getValue() {
        float sum = 0f;
        // Reads the full summary map on each call. An empty map gives 0, so the returned Float is
        // never null; for example, 7.5 and 6.25 sum to 13.75.
        Collection<SleepSummary> summaries = repository.getSummary().getByDate().values();
        for (SleepSummary summary : summaries) {
            sum += summary.getTotalHours();
        }
        return sum;
    }
}
