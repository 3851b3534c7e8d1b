/*
 * Callbacks that CalendarFragment passes to its binding as the listener. They cover day selection
 * and clicks, month paging, and clearing the selection, plus factories for the title text and the
 * week-day labels. The fragment implements every method.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

import android.view.View;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date);

    void onDateClicked(MaterialCalendarView widget, CalendarDay date);

    CharSequence formatTitle(DateSelection item);

    com.prolificinteractive.materialcalendarview.format.WeekDayFormatter createWeekDayFormatter();

    void onSelectionCleared(View view, MaterialCalendarView widget);

    void onNextMonthClicked(View view, MaterialCalendarView widget);

    void onPreviousMonthClicked(View view, MaterialCalendarView widget);
}
