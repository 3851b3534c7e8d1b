/*
 * Contract for turning one sleep summary into a series of leak samples.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

public interface TrendBuilder {
  LeakSampleSet buildSeries(SleepSummary s);
}
