package com.albenix.sleepstylezh.stories.therapy.moredetail.d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.summary.TrendCalculator;
import com.albenix.sleepstylezh.summary.SummaryCalculator;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;
import com.albenix.sleepstylezh.model3.TrendResult;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.base.ComponentProvider;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;
import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;
import com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail;

import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

/**
 * Shared base of the weekly and monthly detail pages. It loads the full sleep summary map, and
 * subclasses bind the results into the layout named by getLayoutId.
 */
public abstract class BaseDetailFragment extends BaseFragment
        implements b.l.a.a_2.a_3<SleepSummaryMap> {

    ViewDataBinding binding;

    DemoModePreferences navigator;

    LocalDate selectedDate;

    SleepDataSource dataSource;

    HoursMinutesFormatter valueFormatter;

    TrendCalculator summarizer;

    SummaryCalculator calculator;

    SummaryCalculator secondaryCalculator;

    Locale locale;

    DateRangeFormatter rangeFormatter;

    MonthTitleFormatter titleFormatter;

    TrendResult summary;

    /**
     * Inflated in w0. The layout must declare the binding variables that subclasses set in f.
     */
    public abstract int getLayoutId();

    /**
     * The chart toggle is enabled only in demo mode.
     */
    ToggleViewModel createChartModel() {
        ToggleViewModel model = new ToggleViewModel();
        model.setEnabled(navigator.isDemoMode());
        return model;
    }

    HumidityDetail createAverageItem(double humidity, double temperature) {
        HumidityDetail item = new HumidityDetail();
        item.setHumidity(humidity);
        item.setTemperature(temperature);
        return item;
    }

    DetailHeader createDetailHeader(TherapySleepSummary summary) {
        DetailHeader header = new DetailHeader();
        header.setUsage(valueFormatter.formatHours(summary.getAverageUsage()));
        header.setMaskSeal(summary.getAverageMaskSeal());
        header.setEvents(summary.getAverageEvents());
        return header;
    }

    /**
     * Subclasses pass the result of summarize over the whole summary map, so this header does not
     * follow the selected range.
     */
    DetailHeader createSummaryHeader(TrendResult summaryItem) {
        DetailHeader header = new DetailHeader();
        header.setUsage(valueFormatter.formatHours(summaryItem.getUsage()));
        header.setMaskSeal(summaryItem.getMaskSeal());
        header.setEvents(summaryItem.getEvents());
        return header;
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
    }

    TrendResult summarize(SortedMap<LocalDate, SleepSummary> data) {
        return summarizer.calculate(data);
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        ComponentProvider.Builder builder = ComponentProvider.builder();
        builder.activityComponent(getActivityComponent());
        builder.build().inject(this);
        // Injection has to run before this call, because the loader built in l reads dataSource.
        N().d(0, null, this).h();
    }

    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);
        // The key must match the one written by each subclass's newInstance.
        selectedDate = (LocalDate) E().getSerializable("EXTRA_SELECTED_LOCAL_DATE");
    }

    @Override
    public b.l.b.b_2<SleepSummaryMap> l(int id, Bundle args) {
        return new b.l.b.a_2<SleepSummaryMap>(G()) {
            @Override
            public SleepSummaryMap A() {
                return dataSource.getSummary();
            }
        };
    }

    @Override
    public void r(b.l.b.b_2<SleepSummaryMap> loader) {

    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToParent false, the root is returned here for the host to attach rather than
        // being added to the container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void z0() {
        binding.N();
        super.z0();
    }
}
