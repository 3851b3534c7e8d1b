/*
 * Declares the single injection entry point for the daily detail fragment.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily;

public interface MoreDetailInjector {

    void inject(DailyDetailFragment fragment);

}
