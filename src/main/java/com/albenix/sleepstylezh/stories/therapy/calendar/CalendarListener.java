package com.albenix.sleepstylezh.stories.therapy.calendar;

import android.view.View;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;

/**
 * Callbacks the calendar layout calls. CalendarFragment implements them and registers itself
 * through binding.setListener.
 */
public interface CalendarListener {
    void onDateSelected(MaterialCalendarView widget, b_2 date);

    void onDateClicked(MaterialCalendarView widget, b_2 date);

    CharSequence formatTitle(DateSelection item);

    com.prolificinteractive.materialcalendarview.b0.h_2 createWeekDayFormatter();

    void onSelectionCleared(View view, MaterialCalendarView widget);

    void onNextMonthClicked(View view, MaterialCalendarView widget);

    void onPreviousMonthClicked(View view, MaterialCalendarView widget);
}
