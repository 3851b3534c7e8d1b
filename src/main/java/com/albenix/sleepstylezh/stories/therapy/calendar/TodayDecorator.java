package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.k_2;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public class TodayDecorator extends UsageDecorator {
    protected TodayDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        super(calendarView, usageByDate);
    }

    @Override
    public boolean a(b_2 date) {
        if (!isInCurrentMonth(date))
            return false;

        if (usageByDate.isEmpty())
            return false;

        // "Today" here is the newest recorded day, not the system date. With no entries, no day is
        // marked.
        LocalDate today = usageByDate.lastKey();

        return today.isEqual(LocalDate.fromDateFields(date.f()));
    }

    @Override
    public void b(k_2 view) {
        view.i(androidx.core.content.c.f_2.b(getResources(), R.drawable.calendar_circle_present_day, null));
    }
}
