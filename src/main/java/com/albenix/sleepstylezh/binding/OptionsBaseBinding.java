/*
 * Abstract binding for the options bar. Of the radio buttons, layout, FocusView and group given to
 * its constructor it keeps only the more-detail button and the FocusView, which
 * SleepOptionsBinding joins in executeBindings.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.view.widget.FocusView;

public abstract class OptionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton moreDetailButton;
    @NonNull
    public final FocusView focusView;
    protected OptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton btnCalendar, RadioButton btnDay, RadioButton btnMonth, RadioButton btnMoreDetail
        , RadioButton btnWeek, LinearLayout dummyLayout, FocusView focusView, RadioGroup rgroupChartOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Of the five buttons passed in, only btnMoreDetail is kept; SleepOptionsBinding uses it
        // as the FocusView target.
        this.moreDetailButton = btnMoreDetail;
        this.focusView = focusView;
    }
}
