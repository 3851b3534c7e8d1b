/*
 * Shows the detail screen for one date. onCreate reads the date from the arguments,
 * onActivityCreated injects the dependencies, and onCreateView and onViewCreated keep the binding
 * and the chart container. Each onResume waits on the summary fetch for that date, fills the
 * header, then starts the leak-sample load. When both futures have completed, ShowChartTask checks
 * that the fragment is still in use and hands the summary and samples to showChart, which builds
 * the chart on the UI thread and swaps it into the container.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.binding.MoreDetailBaseBinding;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import com.albenix.sleepstylezh.service.summary.local.mapper.SummaryMapper;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;
import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LeakChartFactory;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class DailyDetailFragment extends BaseFragment {
    private static DailyDetailFragment createWithArgs(Bundle args) {
        DailyDetailFragment fragment = new DailyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The date is stored in the argument bundle, and onCreate reads it back into selectedDate.
     */
    public static DailyDetailFragment newInstance(LocalDate date) {
        DailyDetailFragment fragment = createWithArgs(new Bundle());
        // getArguments returns the bundle attached by createWithArgs, so the date put here ends up
        // in the fragment's arguments, which the framework keeps when it recreates the fragment.
        fragment.getArguments().putSerializable(EXTRA_SELECTED_LOCAL_DATE, date);
        return fragment;
    }

    /**
     * Key shared by newInstance, which writes the date, and onCreate, which reads it back.
     */
    private static final String EXTRA_SELECTED_LOCAL_DATE = "EXTRA_SELECTED_LOCAL_DATE";
    @Inject
    MediumDateFormatter dateFormatter;
    @Inject
    TimeOfDayFormatter timeOfDayFormatter;
    @Inject
    HoursMinutesFormatter hoursFormatter;
    /**
     * Null until onCreate runs; both loads in onResume are keyed by it.
     */
    LocalDate selectedDate;
    @Inject
    Clock clock;
    @Inject
    SummaryFetcher dataRepository;
    @Inject
    LeakHistoryRepository chartDataLoader;
    @Inject
    DemoModePreferences demoModePreferences;
    @Inject
    LeakChartFactory chartPresenter;
    @Inject
    SleepDataSource tracker;
    @Inject
    SummaryMapper chartDataMapper;
    /**
     * Read in onResume; chartDataMapper turns its record into the input of the leak-history load.
     */
    @Inject
    ReadableStore<AccountRecord> sessionRepository;
    /**
     * Created in onCreateView, filled by showDetail and unbound in onDestroyView.
     */
    MoreDetailBaseBinding binding;
    LinearLayout container;
    /**
     * Chart currently in the container, kept so the next showChart can remove it first; every
     * onResume builds a new chart, and without the removal they would pile up.
     */
    private com.github.mikephil.charting.charts.Chart shownChart;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is built on the activity's component and fills every @Inject field; in the
        // fragment lifecycle this runs before onResume, where those fields are first used.
        MoreDetailComponentImpl.Builder builder = MoreDetailComponentImpl.builder();
        builder.baseComponent(getActivityComponent());
        builder.build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AccountRecord session = sessionRepository.read().get();

        // Returns a future of an optional summary; an absent value means there is no summary for
        // the date.
        ListenableFuture<com.google.common.base.Optional<SleepSummary>> later = dataRepository.fetch(selectedDate);
        try {
            // get blocks the calling thread until the fetch finishes; the second get returns the
            // same completed result. With no summary the header stays unfilled.
            if (later.get().isPresent()) showDetail(later.get().get());
        } catch (ExecutionException e) {
            // A failed or interrupted fetch is only printed, and the method goes on to start the
            // chart load.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Loads the leak samples for the same date for the mapped account, using the clock's time
        // zone.
        ListenableFuture<LeakSampleSet> chartData = chartDataLoader.load(chartDataMapper.toSummary(session), selectedDate, clock.getZone());
        // whenAllComplete calls the task once both futures are done, whether they succeeded or
        // failed; directExecutor runs it on the thread that completed the last one, which is why
        // showChart posts to the UI thread.
        Futures.whenAllComplete(later, chartData).call(new ShowChartTask(this, later, chartData), MoreExecutors.directExecutor());
    }

    /**
     * Builds the header from the summary's formatted date, times, hours and other fields, uses the
     * formatted date as the activity title too, and binds the header and a demo-mode toggle to the
     * layout.
     */
    void showDetail(SleepSummary summary) {
        String title = dateFormatter.formatDate(summary.getDate());
        getActivity().setTitle(title);

        DetailHeader header = new DetailHeader();
        header.setTitle(title);
        header.setStartTime(timeOfDayFormatter.formatTime(summary.getStartTime()));
        header.setEndTime(timeOfDayFormatter.formatTime(summary.getEndTime()));
        header.setTotalHours(hoursFormatter.formatHours(summary.getTotalHours()));
        header.setAverageLeak(summary.getAverageLeak());
        // The header takes the high-leak flag as a number: true becomes 1, false 0.
        header.setHighLeak(summary.isHighLeak()?1:0);
        header.setAveAhi(summary.getAveAhi());
        header.setHumidity(summary.getHumidity());

        binding.setListener(header);

        ToggleViewModel item = new ToggleViewModel();
        // The toggle item is enabled exactly when demo mode is on.
        item.setEnabled(demoModePreferences.isDemoMode());
        binding.setItem(item);
    }

    // Adds the chart once both loads are done, if the fragment is still in use.
    static class ShowChartTask implements Callable<Void> {
        /**
         * Held weakly so a pending task does not keep a finished fragment in memory; a cleared
         * reference makes call do nothing.
         */
        WeakReference<DailyDetailFragment> fragmentRef;
        ListenableFuture<com.google.common.base.Optional<SleepSummary>> summaryFuture;
        ListenableFuture<LeakSampleSet> samplesFuture;

        ShowChartTask(DailyDetailFragment fragment, ListenableFuture<com.google.common.base.Optional<SleepSummary>> summaryFuture, ListenableFuture<LeakSampleSet> samplesFuture) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.summaryFuture = summaryFuture;
            this.samplesFuture = samplesFuture;
        }

        @Override
        public Void call() throws Exception {
            DailyDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return null;
            if (fragment.isRemoving()) return null;
            if (fragment.isDetached()) return null;
            // Both futures are complete when call runs, so get returns at once; if either failed,
            // get throws and call ends with that exception instead of drawing. An absent summary
            // also means no chart.
            if (!summaryFuture.get().isPresent()) return null;
            fragment.showChart(summaryFuture.get().get(), samplesFuture.get());
            return null;
        }
    }

    void showChart(SleepSummary summary, LeakSampleSet samples) {
        // The task may run on a background thread, and views must be changed on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.github.mikephil.charting.charts.Chart chart = chartPresenter.buildChart(summary, samples);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The container is set in onViewCreated, so this must run after the view has been created.
                if (shownChart != null) container.removeView(shownChart);
                shownChart = chart;
                container.addView(chart, layoutParams);
                // Animates the chart along the x axis over 1000 milliseconds.
                chart.animateX(1000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_daily_detail, container, false);
        View view = binding.getRoot();
        
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept here so showChart can add charts to the layout's root view.
        container = binding.rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Releases the binding before the view goes away; it must not be used again until the next
        // onCreateView.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the LocalDate that newInstance stored under the same key.
        selectedDate = (LocalDate) getArguments().getSerializable(EXTRA_SELECTED_LOCAL_DATE);
    }
}
