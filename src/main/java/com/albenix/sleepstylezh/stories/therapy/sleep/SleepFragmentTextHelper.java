package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;

/**
 * Binds the text and icons of the sleep-hours, leak and AHI panels and applies a ChartDataModel to
 * them. Any null string field hides its view.
 */
public class SleepFragmentTextHelper {

    private final Unbinder unbinder;

    @BindView(R.id.bottom_year)
    TextView bottomYearTv;

    @BindView(R.id.tv_leak_no_data)
    TextView leakNoDataTv;

    @BindView(R.id.tv_leak_condition)
    TextView leakConditionTv;

    @BindView(R.id.tv_ahi_value)
    TextView ahiValueTv;

    @BindView(R.id.tv_ahi_suffix)
    TextView ahiSuffixTv;

    @BindView(R.id.tv_ahi_no_data)
    TextView ahiNoDataTv;

    @BindView(R.id.tv_sleep_hours_value_title)
    TextView sleepHoursTitleTv;

    @BindView(R.id.tv_sleep_hours_value)
    TextView sleepHoursValueTv;

    @BindView(R.id.iv_sleep_hours_star)
    ImageView sleepHoursValueIv;

    @BindView(R.id.tv_sleep_hours_no_data)
    TextView sleepHoursNoDataTv;

    @BindView(R.id.iv_sleep_hours_no_data)
    ImageView sleepHoursNoDataIv;

    @BindView(R.id.tv_sleep_hours_no_data_description)
    TextView sleepHoursNoDataDescriptionTv;

    @BindView(R.id.tv_sleep_hours_from_label)
    TextView sleepHoursFromLabelTv;

    @BindView(R.id.tv_sleep_hours_from_value)
    TextView sleepHoursFromValueTv;

    @BindView(R.id.tv_sleep_hours_to_label)
    TextView sleepHoursToLabelTv;

    @BindView(R.id.tv_sleep_hours_to_value)
    TextView sleepHoursToValueTv;

    @BindView(R.id.tv_leak_detail)
    TextView leakDetailTv;

    @BindView(R.id.tv_ahi_detail)
    TextView ahiDetailTv;

    @BindView(R.id.tv_sleep_hours_value_detail)
    TextView sleepHoursDetailTv;

    public SleepFragmentTextHelper(final View fragmentRoot) {
        unbinder = bindViews(fragmentRoot);
    }

    /**
     * Only null hides the view. An empty string still shows it.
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
     * Visibilities come from the model's getters. The three sleep-hours no-data views share one
     * visibility, so they always show or hide together.
     */
    private void updateAll(ChartDataModel m) {
        leakNoDataTv.setVisibility(m.getLeakNoDataVisibility());

        setTextOrHide(leakConditionTv, m.leakCondition);
        setTextOrHide(ahiValueTv, m.ahiValue);

        ahiSuffixTv.setVisibility(m.getAhiSuffixVisibility());
        ahiNoDataTv.setVisibility(m.getAhiNoDataVisibility());

        sleepHoursTitleTv.setVisibility(m.getSleepHoursTitleVisibility());
        setTextOrHide(sleepHoursValueTv, m.sleepHoursValue);
        sleepHoursValueIv.setVisibility(m.getSleepHoursIconVisibility());


        sleepHoursNoDataTv.setVisibility(m.getSleepHoursNoDataVisibility());
        sleepHoursNoDataIv.setVisibility(m.getSleepHoursNoDataVisibility());
        sleepHoursNoDataDescriptionTv.setVisibility(m.getSleepHoursNoDataVisibility());

        setTextOrHide(sleepHoursFromLabelTv, m.sleepHoursFromLabel);
        setTextOrHide(sleepHoursFromValueTv, m.sleepHoursFromValue);
        setTextOrHide(sleepHoursToLabelTv, m.sleepHoursToLabel);
        setTextOrHide(sleepHoursToValueTv, m.sleepHoursToValue);

        setTextOrHide(leakDetailTv, m.leakDetail);
        setTextOrHide(ahiDetailTv, m.ahiDetail);
        setTextOrHide(sleepHoursDetailTv,m.sleepHoursDetail);

        // A null bottomYear keeps the previous text. Whether it is shown depends only on
        // getBottomYearVisibility.
        if (m.bottomYear != null){
            bottomYearTv.setText(m.bottomYear);
        }
        bottomYearTv.setVisibility(m.getBottomYearVisibility());
    }

    Unbinder bindViews(final View fragmentRoot) {
        return ButterKnife.bind(this, fragmentRoot);
    }

    public void update(ChartDataModel viewModel) {
        updateAll(viewModel);
    }

    /**
     * Call once; the generated binding throws if it is unbound a second time.
     */
    public void unbind() {
        unbinder.unbind();
    }

}
