/*
 * Contract for producing one leak sample at a given time, aimed at a target value.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.leakhistory.LeakSample;

import org.joda.time.DateTime;

public interface RangeSource {
  LeakSample sampleAt(DateTime t, double target);
}
