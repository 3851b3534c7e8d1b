/*
 * Two entry points, one per fragment type; ComponentProvider sets each fragment's dependencies.
 */
package com.albenix.sleepstylezh.stories.base;

import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarFragment;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.BaseDetailFragment;

public interface Injector {
    void injectCalendar(CalendarFragment instance);
    void injectDetail(BaseDetailFragment instance);
}
