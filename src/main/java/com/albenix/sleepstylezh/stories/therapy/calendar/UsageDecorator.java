/*
 * Base for the calendar day decorators. It holds the calendar view and the date-sorted usage map.
 * getUsage converts a CalendarDay through Date to a LocalDate key. isInCurrentMonth compares only
 * the month number against the month the view currently displays. This lets subclasses skip the
 * adjacent-month days shown in the grid.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import android.content.res.Resources;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import java.util.SortedMap;

import org.joda.time.LocalDate;

public abstract class UsageDecorator implements DayViewDecorator {
    protected final MaterialCalendarView calendarView;
    protected final SortedMap<LocalDate, SleepSummary> usageByDate;

    protected UsageDecorator(MaterialCalendarView calendarView, SortedMap<LocalDate, SleepSummary> usageByDate) {
        this.calendarView = calendarView;
        this.usageByDate = usageByDate;
    }

    protected SleepSummary getUsage(CalendarDay date) {
        return usageByDate.get(LocalDate.fromDateFields(date.getDate()));
    }

    protected Resources getResources() {
        return calendarView.getResources();
    }

    protected boolean isInCurrentMonth(CalendarDay date) {
        // The year is not compared, so the check passes for a date that has the same month number
        // in any year.
        return calendarView.getCurrentDate().getMonth() == date.getMonth();
    }
}
