/*
 * Turns a time and a target into one LeakSample. It retargets its single PressureRange, draws a
 * value from the resulting window and narrows it to float. Because the range is shared, each call
 * replaces the previous target.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import org.joda.time.DateTime;

public class RangeSampler implements RangeSource {
  private final PressureRange range;

  public RangeSampler(SeededRandom model) {
    range = new PressureRange(model);
  }

  @Override
  public LeakSample sampleAt(DateTime t, double target) {
    range.setTarget(target);
    return new LeakSample(t, (float) range.readWindow());
  }
}
