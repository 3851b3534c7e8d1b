/*
 * Abstract base that holds the four bound items (two detail headers, a humidity detail and a chart
 * toggle model) for subclasses such as MoreDetailBinding to set and read during binding.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;
import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;
import com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail;

public abstract class MoreDetailBaseBinding2 extends ViewDataBinding {
    protected HumidityDetail humidityItem;
    @Nullable
    protected DetailHeader otherMaskDetailItem;
    protected DetailHeader maskDetailItem;
    protected ToggleViewModel chartItem;

    protected MoreDetailBaseBinding2(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
