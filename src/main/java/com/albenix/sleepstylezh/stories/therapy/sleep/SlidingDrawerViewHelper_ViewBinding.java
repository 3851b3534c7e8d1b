/*
 * Fills the five ButterKnife-bound fields of SlidingDrawerViewHelper from a source view and clears
 * them on unbind. ButterKnife.bind in the helper's constructor reaches this class through its
 * name, so the helper's child lookups depend on the three layer groups being set here first.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class SlidingDrawerViewHelper_ViewBinding implements Unbinder {
    private SlidingDrawerViewHelper target;

    public SlidingDrawerViewHelper_ViewBinding(SlidingDrawerViewHelper target, View source) {
        this.target = target;


        target.ahiSd = Utils.findRequiredViewAsType(source, R.id.ahi_layer, "field 'ahiSd'", ViewGroup.class);
        target.sleepHoursSd = Utils.findRequiredViewAsType(source, R.id.therapy_layer, "field 'sleepHoursSd'", ViewGroup.class);
        target.leakSd = Utils.findRequiredViewAsType(source, R.id.leak_layer, "field 'leakSd'", ViewGroup.class);

        // Unlike the helper's own findViewById calls, these required lookups throw when an id is
        // missing.
        target.leakHandleTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_handle_title_tv, "field 'leakHandleTitleTv'", TextView.class);
        target.sleepHoursHandleTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_handle_title_tv, "field 'sleepHoursHandleTitleTv'", TextView.class);


    }

    @Override
    public void unbind() {
        SlidingDrawerViewHelper target = this.target;
        // Throws on a second call; only these five fields are cleared, and the content and handle
        // groups that the helper found itself stay set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ahiSd = null;
        target.sleepHoursSd = null;
        target.leakSd = null;

        target.leakHandleTitleTv = null;
        target.sleepHoursHandleTitleTv = null;



    }
}
