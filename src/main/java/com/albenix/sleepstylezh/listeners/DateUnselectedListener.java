/*
 * Adapts the calendar's month-change callback into DateUnselectedHandler.onDateUnselected, passing
 * along the position fixed at construction. A month change is therefore reported to the handler as
 * an unselected date.
 */
package com.albenix.sleepstylezh.listeners;

import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarBindings;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class DateUnselectedListener implements CalendarBindings.MonthChangedListener{
    final DateUnselectedHandler listener;
    final int position;

    public DateUnselectedListener(DateUnselectedHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        listener.onDateUnselected(position, widget, date);
    }

    public interface DateUnselectedHandler {
        void onDateUnselected(int position, MaterialCalendarView widget, CalendarDay date);
    }
}
