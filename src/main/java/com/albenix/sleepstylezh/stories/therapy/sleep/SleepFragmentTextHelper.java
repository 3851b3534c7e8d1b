/*
 * Binds the sleep fragment's text and icon views from a root view and fills them from a
 * ChartDataModel. update hands the model to updateAll, which sets each view's text or visibility
 * from the model's string fields and visibility getters. Views tied to a nullable string are
 * hidden when that string is null and shown with it otherwise. unbind releases the views bound in
 * the constructor.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;

public class SleepFragmentTextHelper {

    private final Unbinder unbinder;

    @BindView(R.id.sleep_fragment_bottom_year_tv)
    TextView bottomYearTv;

    @BindView(R.id.sleep_fragment_leak_no_data_tv)
    TextView leakNoDataTv;

    @BindView(R.id.sleep_fragment_leak_condition_tv)
    TextView leakConditionTv;

    @BindView(R.id.sleep_fragment_ahi_value_tv)
    TextView ahiValueTv;

    @BindView(R.id.sleep_fragment_ahi_suffix_tv)
    TextView ahiSuffixTv;

    @BindView(R.id.sleep_fragment_ahi_no_data_tv)
    TextView ahiNoDataTv;

    @BindView(R.id.sleep_fragment_sleephours_handle_title_tv)
    TextView sleepHoursTitleTv;

    @BindView(R.id.sleep_fragment_sleephours_value_tv)
    TextView sleepHoursValueTv;

    @BindView(R.id.sleep_fragment_hours_slider_value_dottedline_iv)
    ImageView sleepHoursValueIv;

    @BindView(R.id.sleep_fragment_sleephours_no_data_tv)
    TextView sleepHoursNoDataTv;

    @BindView(R.id.sleep_fragment_hours_slider_no_data_dottedline_iv)
    ImageView sleepHoursNoDataIv;

    @BindView(R.id.sleep_fragment_no_data_description_tv)
    TextView sleepHoursNoDataDescriptionTv;

    @BindView(R.id.sleep_fragment_sleephours_from_label_tv)
    TextView sleepHoursFromLabelTv;

    @BindView(R.id.sleep_fragment_sleephours_from_value_tv)
    TextView sleepHoursFromValueTv;

    @BindView(R.id.sleep_fragment_sleephours_to_label_tv)
    TextView sleepHoursToLabelTv;

    @BindView(R.id.sleep_fragment_sleephours_to_value_tv)
    TextView sleepHoursToValueTv;

    @BindView(R.id.sleep_fragment_leak_detail_tv)
    TextView leakDetailTv;

    @BindView(R.id.sleep_fragment_ahi_detail_tv)
    TextView ahiDetailTv;

    @BindView(R.id.sleep_fragment_sleephours_detail_tv)
    TextView sleepHoursDetailTv;

    public SleepFragmentTextHelper(final View fragmentRoot) {
        unbinder = bindViews(fragmentRoot);
    }

    /**
     * A null string hides the view; any other string shows it with that text.
     */
    private static void setTextOrHide(TextView tv, String text) {
        if (text == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * Each view is set on every call, so nothing from an earlier model stays visible unless the
     * model asks for it, apart from the year text.
     */
    private void updateAll(ChartDataModel m) {
        leakNoDataTv.setVisibility(m.getLeakNoDataVisibility());

        setTextOrHide(leakConditionTv, m.maskLeakStatus);
        setTextOrHide(ahiValueTv, m.aveAhiValue);

        ahiSuffixTv.setVisibility(m.getAhiSuffixVisibility());
        ahiNoDataTv.setVisibility(m.getAhiNoDataVisibility());

        sleepHoursTitleTv.setVisibility(m.getSleepHoursTitleVisibility());
        setTextOrHide(sleepHoursValueTv, m.totalHoursValue);
        sleepHoursValueIv.setVisibility(m.getSleepHoursIconVisibility());


        // The no-data text, dotted line and description share one visibility value, so they appear
        // and vanish together.
        sleepHoursNoDataTv.setVisibility(m.getSleepHoursNoDataVisibility());
        sleepHoursNoDataIv.setVisibility(m.getSleepHoursNoDataVisibility());
        sleepHoursNoDataDescriptionTv.setVisibility(m.getSleepHoursNoDataVisibility());

        setTextOrHide(sleepHoursFromLabelTv, m.hoursStartLabel);
        setTextOrHide(sleepHoursFromValueTv, m.startValue);
        setTextOrHide(sleepHoursToLabelTv, m.hoursEndLabel);
        setTextOrHide(sleepHoursToValueTv, m.endValue);

        setTextOrHide(leakDetailTv, m.maskLeakDefinition);
        setTextOrHide(ahiDetailTv, m.ahiDefinition);
        setTextOrHide(sleepHoursDetailTv,m.hoursDefinition);

        // A null year keeps the text from the previous update; the visibility is still taken from
        // the model.
        if (m.year != null){
            bottomYearTv.setText(m.year);
        }
        bottomYearTv.setVisibility(m.getBottomYearVisibility());
    }

    /**
     * Called from the constructor, so the final unbinder field is set exactly once.
     */
    Unbinder bindViews(final View fragmentRoot) {
        return ButterKnife.bind(this, fragmentRoot);
    }

    public void update(ChartDataModel viewModel) {
        updateAll(viewModel);
    }

    public void unbind() {
        unbinder.unbind();
    }

}
