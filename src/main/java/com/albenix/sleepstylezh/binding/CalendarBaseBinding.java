/*
 * Abstract data-binding base for the calendar layout. It holds the MaterialCalendarView, the
 * DateSelection item and the CalendarListener, and it builds the concrete binding from
 * R.layout.view_calendar. Subclasses implement setItem and setListener.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarListener;
import com.albenix.sleepstylezh.stories.therapy.calendar.DateSelection;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding   {

    // bindings
    public final MaterialCalendarView calendar;
    // values
    protected DateSelection item;
    // listeners
    protected CalendarListener listener;

    protected CalendarBaseBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCalendarView calendar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendar = calendar;
    }

    /**
     * Passes the app's default binding component from DataBindingUtil to the other overload.
     */
    public static CalendarBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to its own view hierarchy.
        return (CalendarBaseBinding) inflateInternal(inflater, R.layout.view_calendar, null, false, bindingComponent);
    }

    public abstract void setListener(CalendarListener listener);

    public abstract void setItem(DateSelection item);
}
