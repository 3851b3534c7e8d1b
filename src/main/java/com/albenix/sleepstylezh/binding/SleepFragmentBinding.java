/*
 * Abstract binding type for the sleep fragment layout. inflate and inflateWithComponent build it
 * from R.layout.fragment_sleep; inflate uses the default binding component. The constructor
 * receives the layout's views, such as two AverageLineView lines, the sharing button, three
 * day-range radio buttons with their group, and the title, arrow and update-time views. It passes
 * only the component, root and field count to ViewDataBinding and stores none of those views in
 * this class.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;
import com.albenix.sleepstylezh.view.widget.AverageLineView;

public abstract class SleepFragmentBinding extends ViewDataBinding {
    public static SleepFragmentBinding inflate(LayoutInflater inflater){
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SleepFragmentBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root view.
        // The cast relies on the layout's binding class extending SleepFragmentBinding.
        return (SleepFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sleep, null, false, component);
    }

    protected SleepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AverageLineView secondVersus, AverageLineView firstVersus, ImageButton sharingButton,
                                   RadioButton btnThirtyDay, RadioButton btnSevenDay, AutoFitTextView compareText, RadioButton btnNinetyDay, LinearLayout compareInfo,
                                   ConstraintLayout sleepFragmentIntro, RadioGroup daysSelector, AutoFitTextView sleepFragmentPageTitleTv, ImageView sleepFragmentUpArrowImage, Guideline sleepFragmentUpArrowLeftGl,
                                   TextView sleepFragmentUpArrowText, Guideline sleepFragmentUpArrowTopGl, TextView sleepFragmentUpdatetimeTv, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
