/*
 * Builds three view helpers over the same root view and sends one ChartDataModel to each. bind and
 * unbind visit them in the same order: drawer, text, then no-data.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;

public class SleepViewHelpers {
    private final SlidingDrawerViewHelper slidingDrawerViewHelper;
    private final SleepFragmentTextHelper textHelper;
    private final SleepFragmentNoDataViewHelper noDataViewHelper;

    public SleepViewHelpers(View root) {
        this.slidingDrawerViewHelper = new SlidingDrawerViewHelper(root);
        this.textHelper = new SleepFragmentTextHelper(root);
        this.noDataViewHelper = new SleepFragmentNoDataViewHelper(root);
    }

    public void bind(ChartDataModel data) {
        this.slidingDrawerViewHelper.applyDrawerState(data);
        this.textHelper.update(data);
        this.noDataViewHelper.updateState(data);
    }

    public void unbind() {
        this.slidingDrawerViewHelper.unbind();
        this.textHelper.unbind();
        this.noDataViewHelper.unbind();
    }
}
