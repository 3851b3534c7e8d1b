/*
 * Static helpers that apply a week-day formatter, top bar visibility and two kinds of listener to
 * a MaterialCalendarView. The listener helpers wrap the library's callback interfaces so that
 * callers implement the smaller DateChangedListener and MonthChangedListener declared here.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

public class CalendarBindings {
    public static void bindWeekDayFormatter(MaterialCalendarView calendarView, com.prolificinteractive.materialcalendarview.format.WeekDayFormatter formatter)
    {
        calendarView.setWeekDayFormatter(formatter);
    }

    public static void bindDateChangedListener(MaterialCalendarView calendarView, final DateChangedListener listener) {
        // The library's selected flag is dropped, so the listener is called the same way for a
        // selection and a deselection.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                listener.onDateChanged(widget, date);
            }
        });
    }

    public static void bindMonthChangedListener(MaterialCalendarView calendarView, final MonthChangedListener listener) {
        // The widget and the new month's date are forwarded unchanged.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                listener.onMonthChanged(widget, date);
            }
        });
    }

    public static void bindTopbarVisible(MaterialCalendarView calendarView, boolean topbarVisible) {
        calendarView.setTopbarVisible(topbarVisible);
    }

    /**
     * Receives the clicked date without the selected or deselected state.
     */
    public interface DateChangedListener {
        void onDateChanged(MaterialCalendarView widget, CalendarDay date);
    }

    /**
     * Called with the date of the month the calendar moved to.
     */
    public interface MonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
    }
}
