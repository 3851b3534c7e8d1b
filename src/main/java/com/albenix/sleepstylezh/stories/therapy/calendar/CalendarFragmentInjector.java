/*
 * Writes the data source into the fragment's package-private field, which the fragment's
 * background loader later reads.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.database.SleepDataSource;

public final class CalendarFragmentInjector {
    public static void injectUsageRepository(CalendarFragment fragment, SleepDataSource usageRepository) {
        fragment.usageRepository = usageRepository;
    }
}
