/*
 * Abstract binding base for a detail layout that holds four protected variables: one
 * HumidityDetail item, a ToggleViewModel and two DetailHeader values. It declares no setters or
 * inflate methods. The constructor passes its arguments unchanged to ViewDataBinding.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MoreDetailBinding2 extends ViewDataBinding {
    protected com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail detailItem;

    protected com.albenix.sleepstylezh.stories.factory.ToggleViewModel provider;

    protected com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader firstOption;

    protected com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader secondOption;

    protected MoreDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
