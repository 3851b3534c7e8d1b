/*
 * Abstract binding type for three sliding layers (leak, ahi and therapy) held in a
 * SlidingLayerViewGroup. The constructor receives each layer's handle, content and text views, but
 * keeps only the group and the three SlidingLayerView layers as public final fields.
 * SleepLayersBindingImpl reads those layer fields to open the layer whose header was tapped.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.view.widget.AutoFitTextView;
import com.albenix.sleepstylezh.view.widget.SlidingLayerView;
import com.albenix.sleepstylezh.view.widget.SlidingLayerViewGroup;

public abstract class SleepLayersBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned. Being public, they are reachable by any
     * holder of the binding.
     */
    public final SlidingLayerView ahiLayer;
    public final SlidingLayerViewGroup layerGroup;
    public final SlidingLayerView leakLayer;
    public final SlidingLayerView therapyLayer;

    /**
     * The parameter order must match the casts in SleepLayersBindingImpl, which takes each view
     * from the mapped array by index rather than in index order.
     */
    protected SleepLayersBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ahiContent, ConstraintLayout ahiHandle, SlidingLayerView ahiLayer,
                                 SlidingLayerViewGroup layerGroup, LinearLayout leakContent, ConstraintLayout leakHandle, SlidingLayerView leakLayer,
                                 LinearLayout sleepContent, AutoFitTextView sleepFragmentAhiDetailTv, TextView sleepFragmentAhiHandleTitleTv, TextView sleepFragmentAhiNoDataTv,
                                 TextView sleepFragmentAhiSuffixTv, TextView sleepFragmentAhiValueTv, ImageView sleepFragmentHoursSliderNoDataDottedlineIv, ImageView sleepFragmentHoursSliderValueDottedlineIv,
                                 TextView sleepFragmentLeakConditionTv, AutoFitTextView sleepFragmentLeakDetailTv, TextView sleepFragmentLeakHandleTitleTv, TextView sleepFragmentLeakNoDataTv,
                                 TextView sleepFragmentNoDataDescriptionTv, AutoFitTextView sleepFragmentSleephoursDetailTv, TextView sleepFragmentSleephoursFromLabelTv, TextView sleepFragmentSleephoursFromValueTv,
                                 TextView sleepFragmentSleephoursHandleTitleTv, TextView sleepFragmentSleephoursNoDataTv, TextView sleepFragmentSleephoursToLabelTv, TextView sleepFragmentSleephoursToValueTv,
                                 TextView sleepFragmentSleephoursValueTv, ConstraintLayout sleepHandle, SlidingLayerView therapyLayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ahiLayer = ahiLayer;
        this.layerGroup = layerGroup;
        this.leakLayer = leakLayer;
        this.therapyLayer = therapyLayer;
    }
}
