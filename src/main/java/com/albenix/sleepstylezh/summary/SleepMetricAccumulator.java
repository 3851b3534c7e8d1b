/*
 * The contract DayStats and StreakStats share: feed summaries through accept, then read the counts
 * and the two flags.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.SleepSummary;

interface SleepMetricAccumulator {

    boolean isPrimaryMet();

    int getRecordCount();

    boolean isSecondaryMet();

    void accept(SleepSummary daySummary);

    int getDayCount();
}
