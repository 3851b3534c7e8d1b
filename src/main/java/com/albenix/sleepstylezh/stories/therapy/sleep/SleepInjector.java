/*
 * Fills a SleepFragment's dependencies; SleepComponent implements it.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

public interface SleepInjector {
    void inject(SleepFragment instance);
}
