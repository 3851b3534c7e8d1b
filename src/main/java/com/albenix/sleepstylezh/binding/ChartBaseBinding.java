/*
 * Abstract binding for the chart-options layout. Of the views passed to its constructor it keeps
 * only the dummy layout and the FocusView, which SleepChartBinding links together in
 * executeBindings.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.view.widget.FocusView;

public abstract class ChartBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dummyLayout;
    @NonNull
    public final FocusView focusView;
    protected ChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton btnDay, RadioButton btnMonth, RadioButton btnWeek, LinearLayout dummyLayout
        , FocusView focusView, RadioGroup rgroupChartOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Stored as public final fields, fixed for the life of the binding.
        this.dummyLayout = dummyLayout;
        this.focusView = focusView;
    }
}
