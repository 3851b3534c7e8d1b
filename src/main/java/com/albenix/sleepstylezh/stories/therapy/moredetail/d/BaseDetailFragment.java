/*
 * Shared base for the weekly and monthly therapy detail screens. It inflates a data-binding layout
 * chosen by the subclass, reads the selected date from the fragment arguments, and loads the whole
 * sleep summary map in the background. Lifecycle order matters: onCreate reads the date,
 * onCreateView creates binding, and onActivityCreated injects collaborators and then starts the
 * loader. The loader's result reaches the subclass's onLoadFinished, which uses the helper
 * factories here to build the objects it pushes into the binding. summary keeps the last trend
 * result a subclass computed.
 */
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

public abstract class BaseDetailFragment extends BaseFragment
        implements androidx.loader.app.LoaderManager.LoaderCallbacks<SleepSummaryMap> {

    /**
     * Created in onCreateView and released in onDestroyView. Subclasses write their layout
     * variables through it.
     */
    ViewDataBinding binding;

    DemoModePreferences navigator;

    /**
     * Read from the arguments in onCreate. Subclasses use it as the start of the summarized range.
     */
    LocalDate selectedDate;

    SleepDataSource dataSource;

    HoursMinutesFormatter valueFormatter;

    TrendCalculator summarizer;

    SummaryCalculator calculator;

    SummaryCalculator secondaryCalculator;

    Locale locale;

    DateRangeFormatter rangeFormatter;

    MonthTitleFormatter titleFormatter;

    /**
     * Overwritten on each onLoadFinished with the trend over the loaded map.
     */
    TrendResult summary;

    /**
     * Inflated in onCreateView. The layout must declare the binding variables that subclasses set in onLoadFinished.
     */
    public abstract int getLayoutId();

    /**
     * The chart toggle is enabled only when demo mode is on, and the preference is read fresh on
     * each call.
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

    /**
     * Built from the averages of a date-range summary, with usage turned into hours text by the
     * injected formatter. createSummaryHeader fills the same three fields from a trend result
     * instead.
     */
    DetailHeader createDetailHeader(TherapySleepSummary summary) {
        DetailHeader header = new DetailHeader();
        header.setUsage(valueFormatter.formatHours(summary.getAverageUsage()));
        header.setMaskSeal(summary.getAverageMaskSeal());
        header.setEvents(summary.getAverageEvents());
        return header;
    }

    DetailHeader createSummaryHeader(TrendResult summaryItem) {
        DetailHeader header = new DetailHeader();
        header.setUsage(valueFormatter.formatHours(summaryItem.getUsage()));
        header.setMaskSeal(summaryItem.getMaskSeal());
        header.setEvents(summaryItem.getEvents());
        return header;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Passes the date-keyed map straight to the trend calculator. Subclasses call it with every
     * loaded day.
     */
    TrendResult summarize(SortedMap<LocalDate, SleepSummary> data) {
        return summarizer.calculate(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A component is built for this fragment from the activity's component, and it injects
        // this instance's collaborators.
        ComponentProvider.Builder builder = ComponentProvider.builder();
        builder.setBaseComponent(getActivityComponent());
        builder.build().injectDetail(this);
        // Injection has to run before this call, because the loader built in onCreateLoader reads dataSource.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments. Create it through a subclass
        // newInstance, which stores the date under this key.
        selectedDate = (LocalDate) getArguments().getSerializable("EXTRA_SELECTED_LOCAL_DATE");
    }

    @Override
    public androidx.loader.content.Loader<SleepSummaryMap> onCreateLoader(int id, Bundle args) {
        // The anonymous AsyncTaskLoader has no onStartLoading override, so it runs only because
        // onActivityCreated calls forceLoad. The query runs off the main thread, and its result is
        // delivered to onLoadFinished.
        return new androidx.loader.content.AsyncTaskLoader<SleepSummaryMap>(getContext()) {
            @Override
            public SleepSummaryMap loadInBackground() {
                return dataSource.getSummary();
            }
        };
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<SleepSummaryMap> loader) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super releases the binding's hold on the destroyed views. A new binding
        // is created on the next onCreateView.
        binding.unbind();
        super.onDestroyView();
    }
}
