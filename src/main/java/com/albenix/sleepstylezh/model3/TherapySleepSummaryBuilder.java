/*
 * Fluent contract for assembling a therapy summary: each with* call stores one value and returns
 * the builder, and build creates the summary. Each implementation decides which
 * TherapySleepSummary subclass build returns, and so which chart the result dispatches to.
 */
package com.albenix.sleepstylezh.model3;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface TherapySleepSummaryBuilder {
    TherapySleepSummaryBuilder withMetrics(TherapyMetrics metrics);

    TherapySleepSummaryBuilder withNightCount(int nightCount);

    /**
     * Returns the subclass chosen by the implementation; that choice fixes which
     * SleepSummaryBuilder method the summary's accept calls.
     */
    TherapySleepSummary build();

    TherapySleepSummaryBuilder withHighLeak(boolean highLeak);

    TherapySleepSummaryBuilder withTotalHours(double totalHours);

    TherapySleepSummaryBuilder withLowCompliedTime(boolean lowCompliedTime);

    TherapySleepSummaryBuilder withDate(LocalDate date);

    TherapySleepSummaryBuilder withAverageLeak(double averageLeak);

    TherapySleepSummaryBuilder withAveAhi(double aveAhi);

    TherapySleepSummaryBuilder withStartTime(DateTime startTime);

    TherapySleepSummaryBuilder withHumidity(double humidity);

    TherapySleepSummaryBuilder withEndTime(DateTime endTime);

    TherapySleepSummaryBuilder withModeIndex(int modeIndex);
}
