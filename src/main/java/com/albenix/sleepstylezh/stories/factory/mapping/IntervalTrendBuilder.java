/*
 * Builds a leak series for one sleep summary. It walks from the summary's start time toward its
 * end and asks the injected RangeSource for one sample at each step, each aimed at the summary's
 * average leak.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import org.joda.time.DateTime;

public class IntervalTrendBuilder implements TrendBuilder {
  private RangeSource sampler;

  public IntervalTrendBuilder(RangeSource s) {
    sampler = s;
  }

  @Override
  public LeakSampleSet buildSeries(SleepSummary s) {
    LeakSampleSet series = new LeakSampleSet();
    // Steps are 30 minutes apart and the end time is excluded. An 8-hour summary gives 16 samples,
    // at 0, 30 and so on up to 450 minutes. A start at or after the end gives an empty set.
    for (DateTime t = s.getStartTime(); t.isBefore(s.getEndTime()); t = t.plusMinutes(30)) {
      series.add(sampler.sampleAt(t, s.getAverageLeak()));
    }
    return series;
  }
}
