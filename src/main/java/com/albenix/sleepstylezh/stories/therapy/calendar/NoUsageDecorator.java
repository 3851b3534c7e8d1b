package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.k_2;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class NoUsageDecorator extends UsageDecorator {
    protected NoUsageDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        super(calendarView, usageByDate);
    }

    /**
     * Only days with a summary and exactly zero hours count. Days with no entry at all are not
     * marked.
     */
    @Override
    public boolean a(b_2 date) {
        if (!isInCurrentMonth(date))
            return false;

        SleepSummary summary = getUsage(date);
        return summary != null && summary.getTotalHours() == 0;
    }

    @Override
    public void b(k_2 view) {
        view.h(androidx.core.content.c.f_2.b(getResources(), R.drawable.calendar_circle_no_usage_day, null));
    }
}
