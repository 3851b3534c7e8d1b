/*
 * Adapts a calendar date-change callback into a DateSelectedHandler call. The call also carries
 * the position fixed at construction, so the handler can tell which position the calendar belongs
 * to.
 */
package com.albenix.sleepstylezh.listeners;

import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarBindings;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class DateSelectedListener implements CalendarBindings.DateChangedListener{
    final DateSelectedHandler listener;
    final int position;

    public DateSelectedListener(DateSelectedHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onDateChanged(MaterialCalendarView widget, CalendarDay date) {
        listener.onDateSelected(position, widget, date);
    }

    public interface DateSelectedHandler {
        void onDateSelected(int position, MaterialCalendarView widget, CalendarDay date);
    }
}
