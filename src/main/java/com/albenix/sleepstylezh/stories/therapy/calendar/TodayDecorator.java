/*
 * Marks the latest day in the loaded map with the present-day selection drawable, but only when
 * that day falls in the displayed month.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class TodayDecorator extends UsageDecorator {
    protected TodayDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        super(calendarView, usageByDate);
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date))
            return false;

        // An empty map has no latest key, and lastKey would throw on it.
        if (usageByDate.isEmpty())
            return false;

        // "Today" here is the newest day that has data, not the system date. If the last key is
        // the 20th while the device date is the 22nd, the 20th is the day marked.
        LocalDate today = usageByDate.lastKey();

        return today.isEqual(LocalDate.fromDateFields(date.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.calendar_circle_present_day, null));
    }
}
