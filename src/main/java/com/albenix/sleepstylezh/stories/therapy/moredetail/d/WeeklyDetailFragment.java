/*
 * Weekly variant of the detail screen. Once the summary map loads, it summarizes from the selected
 * date through today and fills the layout's binding variables. It then titles the activity with
 * the summary's start and end times.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import android.os.Bundle;

import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;

import org.joda.time.LocalDate;

public class WeeklyDetailFragment extends BaseDetailFragment {

    /**
     * This key must match the one the base class reads in onCreate.
     */
    public static WeeklyDetailFragment newInstance(LocalDate selectedDate) {
        // The bundle is attached before the date is put in, so getArguments returns that same
        // bundle.
        WeeklyDetailFragment fragment = withArguments(new Bundle());
        fragment.getArguments().putSerializable("EXTRA_SELECTED_LOCAL_DATE", selectedDate);
        return fragment;
    }

    private static WeeklyDetailFragment withArguments(Bundle args) {
        WeeklyDetailFragment fragment = new WeeklyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.albenix.sleepstylezh.R.layout.view_weekly_detail;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<SleepSummaryMap> loader, SleepSummaryMap data) {
        // Unlike the monthly screen, the range always ends today even when today has no entry, and
        // calculator is used instead of secondaryCalculator.
        TherapySleepSummary summary = calculator.summarize(data.getByDate(),
                selectedDate,
                LocalDate.now());

        // The trend covers the whole loaded map, not just the weekly range.
        this.summary = summarize(data.getByDate());
        // Generated binding variable ids of the detail layout
        binding.setVariable(28, createDetailHeader(summary));
        binding.setVariable(33, createSummaryHeader(this.summary));
        binding.setVariable(26, createAverageItem(summary.getAverageHumidity(), summary.getAverageTemperature()));
        binding.setVariable(9, createChartModel());
        // The title uses the start and end times as left by the calculator, so both must be
        // non-null here.
        String title = this.rangeFormatter.formatRange(summary.getStartTime(), summary.getEndTime());
        this.getActivity().setTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
