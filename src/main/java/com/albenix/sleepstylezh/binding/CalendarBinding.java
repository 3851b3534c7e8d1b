/*
 * Binds the calendar layout's views to a DateSelection item and a CalendarListener. Setters and
 * field-change callbacks OR bits into mDirtyFlags under a lock and then request a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, reads only the item and
 * listener properties whose bits are set, and pushes the results into the views. Listener wiring
 * and the hidden top bar are applied only on the pass after invalidateAll. Button clicks and date
 * events come back to onItemClick, onDateSelected and onDateUnselected, which forward to the
 * current listener when one is set.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.listeners.DateSelectedListener;
import com.albenix.sleepstylezh.listeners.DateUnselectedListener;
import com.albenix.sleepstylezh.listeners.PositionClickListener;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarBindings;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarListener;
import com.albenix.sleepstylezh.stories.therapy.calendar.DateSelection;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

public class CalendarBinding extends CalendarBaseBinding
    implements DateSelectedListener.DateSelectedHandler, PositionClickListener.ClickHandler, DateUnselectedListener.DateUnselectedHandler {

    /**
     * Both are null: there are no included layouts, and every bound view is found through its
     * binding tag rather than by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final CalendarBindings.DateChangedListener dateChangedListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener nextClickListener;
    private final CalendarBindings.MonthChangedListener dayDecoratorListener;
    private final View.OnClickListener previousClickListener;

    // views
    private final LinearLayout container;
    private final ImageButton nextButton;
    private final Button actionButton;
    private final TextView titleText;
    /**
     * Bit meanings: 0x1 is a new item and 0x2 a new listener. 0x4 and 0x8 are changes to item
     * fields 6 and 41. 0x10 is a full invalidate. The starting value of -1 marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    private final ImageButton previousButton;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 6 tagged views in tag order. Indices 0 to 5 become the
        // container, previous button, title, next button, calendar and action button below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setItem fills with
        // updateRegistration(0, item).
        super(bindingComponent, root, 1
            , (MaterialCalendarView) bindings[4]
            );
        // Clearing each view's tag after mapping removes the binding tags the layout put there.
        this.calendar.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nextButton = (ImageButton) bindings[3];
        this.nextButton.setTag(null);
        this.previousButton = (ImageButton) bindings[1];
        this.previousButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        this.dateChangedListener = new DateSelectedListener(this, 4);
        // The numbers passed to the click wrappers are the sourceId cases that onItemClick
        // switches on to tell the buttons apart: 5 for the action button, 2 for next and 1 for
        // previous.
        this.actionClickListener = new PositionClickListener(this, 5);
        this.nextClickListener = new PositionClickListener(this, 2);
        this.dayDecoratorListener = new DateUnselectedListener(this, 3);
        this.previousClickListener = new PositionClickListener(this, 1);
        // invalidateAll sets only 0x10. Because every mask in executeBindings contains 0x10, the
        // first pass wires the listeners and also recomputes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so it drops pending bits. That is harmless because
            // 0x10 alone reaches every branch.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings clears the flags,
            // and again after any setter or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 37 goes to setItem and 23 to setListener. Any other id is ignored, and false
        // tells the caller this binding has no such variable.
        if (37 == variableId) {
            setItem((DateSelection) variable);
        }
        else if (23 == variableId) {
            setListener((CalendarListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(CalendarListener listener) {
        this.listener = listener;
        synchronized(this) {
            // 0x2 appears only in masks 0x12 and 0x13. A new listener therefore recreates the
            // week-day formatter and re-formats the title, but leaves container visibility and the
            // action button text alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setItem(DateSelection item) {
        // Moves observation in slot 0 to the new item. Property changes on the new item arrive
        // through onFieldChange(0, ...), and changes on the previous item no longer do.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 is in every item-dependent mask (0x15, 0x19 and 0x13), so replacing the item
            // recomputes visibility, the action text and the title.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DateSelection item = this.item;
        CalendarListener listener = this.listener;
        WeekDayFormatter mCalendarCalendarWeekDayFormatterJavaObjectNull = null;
        String titleTextActionButtonGetResources = null;
        CharSequence titleTextJavaLangStringNull = null;
        boolean itemValid = false;
        boolean itemTitleVisible = false;
        int itemValid1 = 0;

        // Example: after only setItem, dirtyFlags is 0x1. That hits 0x15 and 0x19, so both item
        // properties are read, and 0x13, so the title is re-formatted. It misses 0x12 and 0x10, so
        // the formatter and the listeners are left as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // With a null item, itemValid stays false and the container ends up GONE.
                if (item != null) {
                    // read item.valid
                    itemValid = item.isValid();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (itemValid) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read item.valid ? View.VISIBLE : View.GONE
                itemValid1 = (itemValid) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null item, itemTitleVisible stays false, which selects the
                // action_view_last_night text for the action button.
                if (item != null) {
                    // read item.titleVisible
                    itemTitleVisible = item.isTitleVisible();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (itemTitleVisible) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read item.titleVisible ? @string/action_view_today : @string/action_view_last_night
                titleTextActionButtonGetResources = (itemTitleVisible)
                    ? actionButton.getResources().getString(R.string.action_view_today)
                    : actionButton.getResources().getString(R.string.action_view_last_night);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The formatter depends only on the listener, so an item-only change (0x1) skips this
            // and keeps the formatter already on the calendar.
            if ((dirtyFlags & 0x12L) != 0) {
                if (listener != null) {
                    // read listener.createWeekDayFormatter()
                    mCalendarCalendarWeekDayFormatterJavaObjectNull = listener.createWeekDayFormatter();
                }
            }
            // formatTitle receives the current item, which may be null. With no listener the title
            // stays null and the TextView is cleared.
            if (listener != null) {
                // read listener.formatTitle(item)
                titleTextJavaLangStringNull = listener.formatTitle(item);
            }
        }
        // Only invalidateAll sets 0x10. So the top bar is hidden and the calendar and button
        // listeners are attached once per full invalidate, not on every item or listener change.
        if ((dirtyFlags & 0x10L) != 0) {

            CalendarBindings.bindTopbarVisible(this.calendar, false);
            CalendarBindings.bindMonthChangedListener(this.calendar, this.dayDecoratorListener);
            CalendarBindings.bindDateChangedListener(this.calendar, this.dateChangedListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
            this.previousButton.setOnClickListener(this.previousClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // When there is no listener, a null formatter is passed through.
            CalendarBindings.bindWeekDayFormatter(this.calendar, mCalendarCalendarWeekDayFormatterJavaObjectNull);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.container.setVisibility(itemValid1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, titleTextActionButtonGetResources);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setItem, is observed. Changes from any other
        // slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DateSelection) object, fieldId);
        }
        return false;
    }
    //region Callbacks
    private boolean onChangeItem(DateSelection item, int fieldId) {
        // Field 0 sets 0x1, the same bit as replacing the item. Field 6 sets 0x4, which re-reads
        // only isValid, and field 41 sets 0x8, which re-reads only isTitleVisible. Returning true
        // makes ViewDataBinding schedule a rebind, while false ignores the change.
        if (0 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (6 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (41 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onDateUnselected(int sourceId, MaterialCalendarView widget, CalendarDay date) {
        // The field is read once so the null check and the call use the same listener. The event
        // goes to CalendarListener.onDateSelected and is dropped when no listener is set.
        CalendarListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // listener.onDateSelected(widget, date)
            listener.onDateSelected(widget, date);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is the number given to each PositionClickListener in the constructor. Each case
        // passes the clicked view along with the calendar widget, and clicks arriving with no
        // listener set are dropped.
        CalendarListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onPreviousMonthClicked(view, calendar)
                    listener.onPreviousMonthClicked(view, this.calendar);
                }            break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onNextMonthClicked(view, calendar)
                    listener.onNextMonthClicked(view, this.calendar);
                }            break;
            }
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onSelectionCleared(view, calendar)
                    listener.onSelectionCleared(view, this.calendar);
                }
            }
        }
    }

    @Override
    public final void onDateSelected(int sourceId, MaterialCalendarView widget, CalendarDay date) {
        // A date selected on the calendar is forwarded as onDateClicked. Without a listener it is
        // ignored.
        CalendarListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // listener.onDateClicked(widget, date)
            listener.onDateClicked(widget, date);
        }
    }
    //endregion Callbacks

}
