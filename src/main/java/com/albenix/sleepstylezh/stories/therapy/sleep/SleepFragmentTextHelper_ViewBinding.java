/*
 * Connects a SleepFragmentTextHelper to the views of a sleep layout: the constructor looks up
 * nineteen views by id in the given source view and writes each one into a field of the helper,
 * and unbind later sets those same fields to null. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws IllegalStateException naming the field when the id is
 * missing or the view has another class, so a layout that lacks any of these ids fails at
 * construction rather than at first use.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class SleepFragmentTextHelper_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected.
     */
    private SleepFragmentTextHelper target;

    public SleepFragmentTextHelper_ViewBinding(SleepFragmentTextHelper target, View source) {
        this.target = target;

        // The quoted description is only used in the exception message when the lookup fails.
        target.leakConditionTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_condition_tv, "field 'leakConditionTv'", TextView.class);
        target.leakNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_no_data_tv, "field 'leakNoDataTv'", TextView.class);
        target.ahiValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_value_tv, "field 'ahiValueTv'", TextView.class);
        target.ahiSuffixTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_suffix_tv, "field 'ahiSuffixTv'", TextView.class);
        target.ahiNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_no_data_tv, "field 'ahiNoDataTv'", TextView.class);
        // SlidingDrawerViewHelper binds the same id as sleepHoursHandleTitleTv, so when both bind
        // against one view tree the two fields hold the same TextView.
        target.sleepHoursTitleTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_handle_title_tv, "field 'sleepHoursTitleTv'", TextView.class);

        target.sleepHoursValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_value_tv, "field 'sleepHoursValueTv'", TextView.class);
        // This field and sleepHoursNoDataIv are requested as ImageView rather than TextView, so
        // those ids must resolve to image views.
        target.sleepHoursValueIv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_hours_slider_value_dottedline_iv, "field 'sleepHoursValueIv'", ImageView.class);

        target.sleepHoursFromLabelTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_from_label_tv, "field 'sleepHoursFromLabelTv'", TextView.class);
        target.sleepHoursFromValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_from_value_tv, "field 'sleepHoursFromValueTv'", TextView.class);
        target.sleepHoursToLabelTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_to_label_tv, "field 'sleepHoursToLabelTv'", TextView.class);
        target.sleepHoursToValueTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_to_value_tv, "field 'sleepHoursToValueTv'", TextView.class);

        target.sleepHoursNoDataTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_no_data_tv, "field 'sleepHoursNoDataTv'", TextView.class);
        target.sleepHoursNoDataIv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_hours_slider_no_data_dottedline_iv, "field 'sleepHoursNoDataIv'", ImageView.class);
        target.sleepHoursNoDataDescriptionTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_no_data_description_tv, "field 'sleepHoursNoDataDescriptionTv'", TextView.class);

        target.leakDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_leak_detail_tv, "field 'leakDetailTv'", TextView.class);
        target.ahiDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_ahi_detail_tv, "field 'ahiDetailTv'", TextView.class);
        target.sleepHoursDetailTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_sleephours_detail_tv, "field 'sleepHoursDetailTv'", TextView.class);

        target.bottomYearTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_bottom_year_tv, "field 'bottomYearTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared, so the views stay
        // reachable while each one is nulled.
        SleepFragmentTextHelper target = this.target;
        // A second call finds the target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected even while the helper object is
        // still referenced.
        target.leakConditionTv = null;
        target.leakNoDataTv = null;
        target.ahiValueTv = null;
        target.ahiSuffixTv = null;
        target.ahiNoDataTv = null;
        target.sleepHoursTitleTv = null;

        target.sleepHoursValueTv = null;
        target.sleepHoursValueIv = null;

        target.sleepHoursFromLabelTv =null;
        target.sleepHoursFromValueTv = null;
        target.sleepHoursToLabelTv = null;
        target.sleepHoursToValueTv = null;

        target.sleepHoursNoDataTv = null;
        target.sleepHoursNoDataIv = null;
        target.sleepHoursNoDataDescriptionTv = null;

        target.leakDetailTv = null;
        target.ahiDetailTv = null;
        target.sleepHoursDetailTv = null;

        target.bottomYearTv = null;
    }
}
