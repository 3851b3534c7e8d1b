package com.albenix.sleepstylezh.stories.therapy.calendar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.p;
import com.prolificinteractive.materialcalendarview.q;

/**
 * Static adapters that let the layout binding set the week-day formatter, listeners and topbar on
 * a MaterialCalendarView.
 */
public class CalendarBindings {
    public static void bindWeekDayFormatter(MaterialCalendarView calendarView, com.prolificinteractive.materialcalendarview.b0.h_2 formatter)
    {
        calendarView.setWeekDayFormatter(formatter);
    }

    public static void bindDateChangedListener(MaterialCalendarView calendarView, final DateChangedListener listener) {
        calendarView.setOnDateChangedListener(new p() {
            @Override
            public void a(MaterialCalendarView widget, b_2 date, boolean selected) {
                listener.onDateChanged(widget, date);
            }
        });
    }

    public static void bindMonthChangedListener(MaterialCalendarView calendarView, final MonthChangedListener listener) {
        calendarView.setOnMonthChangedListener(new q() {
            @Override
            public void a(MaterialCalendarView widget, b_2 date) {
                listener.onMonthChanged(widget, date);
            }
        });
    }

    /**
     * Passes the bound flag straight to the calendar view.
     */
    public static void bindTopbarVisible(MaterialCalendarView calendarView, boolean topbarVisible) {
        calendarView.setTopbarVisible(topbarVisible);
    }

    public interface DateChangedListener {
        void onDateChanged(MaterialCalendarView widget, b_2 date);
    }

    public interface MonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, b_2 date);
    }
}
