/*
 * Monthly variant of the detail screen. Once the summary map loads, it summarizes from the
 * selected date up to the latest day with data and stretches the reported span to the whole
 * calendar month. It then fills the layout's binding variables and sets the activity title.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import android.os.Bundle;

import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;

import org.joda.time.LocalDate;

public class MonthlyDetailFragment extends BaseDetailFragment {

    /**
     * This key must match the one the base class reads in onCreate.
     */
    public static MonthlyDetailFragment newInstance(LocalDate selectedDate) {
        // The bundle is attached before the date is put in, so getArguments returns that same
        // bundle.
        MonthlyDetailFragment fragment = withArguments(new Bundle());
        fragment.getArguments().putSerializable("EXTRA_SELECTED_LOCAL_DATE", selectedDate);
        return fragment;
    }

    private static MonthlyDetailFragment withArguments(Bundle args) {
        MonthlyDetailFragment fragment = new MonthlyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.albenix.sleepstylezh.R.layout.view_monthly_detail;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<SleepSummaryMap> loader, SleepSummaryMap data) {
        LocalDate endDate = LocalDate.now();
        // Fall back to yesterday when there is no data for today yet
        if (data.getByDate().get(endDate) == null) {
            endDate = endDate.minusDays(1);
        }
        // The same endDate feeds both the summary range and formatTitle. The title therefore
        // depends on whether the selected month ended before the last day with data.
        TherapySleepSummary summary = secondaryCalculator.summarize(data.getByDate(), selectedDate, endDate);
        // Start and end are set to the first and last day of the selected month, at start of day.
        // For example, a date on day 14 of a 31-day month gives day 1 and day 31, whatever endDate
        // was used above.
        summary.setStartTime(this.selectedDate.withDayOfMonth(1).toDateTimeAtStartOfDay());
        summary.setEndTime(this.selectedDate.dayOfMonth().withMaximumValue().toDateTimeAtStartOfDay());

        // The trend covers the whole loaded map, not just the monthly range.
        this.summary = summarize(data.getByDate());
        // Generated binding variable ids of the detail layout
        binding.setVariable(28, createDetailHeader(summary));
        binding.setVariable(33, createSummaryHeader(this.summary));
        binding.setVariable(26, createAverageItem(summary.getAverageHumidity(), summary.getAverageTemperature()));
        binding.setVariable(9, createChartModel());
        String title = this.titleFormatter.formatTitle(selectedDate, endDate);
        this.getActivity().setTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
