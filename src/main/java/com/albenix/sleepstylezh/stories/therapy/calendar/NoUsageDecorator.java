/*
 * Gives a day in the displayed month the no-usage circle background when its summary records zero
 * total hours.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class NoUsageDecorator extends UsageDecorator {
    protected NoUsageDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        super(calendarView, usageByDate);
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date))
            return false;

        SleepSummary summary = getUsage(date);
        // A day that is missing from the map is left undecorated. Only an entry that exists with
        // zero hours gets this background.
        return summary != null && summary.getTotalHours() == 0;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.calendar_circle_no_usage_day, null));
    }
}
