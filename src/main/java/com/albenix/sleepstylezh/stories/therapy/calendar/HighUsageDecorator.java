/*
 * Gives a day in the displayed month the high-usage circle background when it has recorded hours
 * and is flagged for either high leak or low complied time.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class HighUsageDecorator extends UsageDecorator {
    protected HighUsageDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        super(calendarView, usageByDate);
    }

    @Override
    public boolean shouldDecorate(CalendarDay date) {
        if (!isInCurrentMonth(date))
            return false;

        SleepSummary summary = getUsage(date);
        // A day with no summary, or with zero hours, is never marked here. For example, five hours
        // with high leak set is decorated, but zero hours with high leak set is not.
        return summary != null && summary.getTotalHours() > 0 && (summary.isHighLeak() || summary.isLowCompliedTime());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.calendar_circle_high_usage_day, null));
    }
}
