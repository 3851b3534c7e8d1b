package com.albenix.sleepstylezh.stories.therapy.moredetail.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c.c.b.b.a.t;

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

/**
 * Shows one night's summary header and, once both loads finish, its leak chart for the date passed
 * to newInstance.
 */
public class DailyDetailFragment extends BaseFragment {
    private static DailyDetailFragment createWithArgs(Bundle args) {
        DailyDetailFragment fragment = new DailyDetailFragment();
        fragment.u1(args);
        return fragment;
    }

    /**
     * The date is stored in the argument bundle, and s0 reads it back into selectedDate.
     */
    public static DailyDetailFragment newInstance(LocalDate date) {
        DailyDetailFragment fragment = createWithArgs(new Bundle());
        fragment.E().putSerializable(EXTRA_SELECTED_LOCAL_DATE, date);
        return fragment;
    }

    private static final String EXTRA_SELECTED_LOCAL_DATE = "EXTRA_SELECTED_LOCAL_DATE";
    @Inject
    MediumDateFormatter dateFormatter;
    @Inject
    TimeOfDayFormatter durationFormatter;
    @Inject
    HoursMinutesFormatter timeFormatter;
    LocalDate selectedDate;
    @Inject
    Clock clock;
    @Inject
    SummaryFetcher dataRepository;
    @Inject
    LeakHistoryRepository chartDataLoader;
    @Inject
    DemoModePreferences tipsProvider;
    @Inject
    LeakChartFactory chartPresenter;
    @Inject
    SleepDataSource tracker;
    @Inject
    SummaryMapper chartDataMapper;
    @Inject
    ReadableStore<AccountRecord> sessionRepository;
    MoreDetailBaseBinding binding;
    LinearLayout container;


    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        DaggerDailyDetailComponent.Builder builder = DaggerDailyDetailComponent.builder();
        builder.activity(getActivityComponent());
        builder.build().inject(this);
    }

    @Override
    public void M0() {
        super.M0();

        // The account record is read first because the chart load below needs it mapped through
        // chartDataMapper.
        AccountRecord session = sessionRepository.read().d();

        // get() waits for this fetch, so the header is filled before the chart load even starts.
        t<com.google.common.base.g_2<SleepSummary>> later = dataRepository.fetch(selectedDate);
        try {
            showDetail(later.get().d());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Loads the leak samples for the same date, using the clock's zone.
        t<LeakSampleSet> chartData = chartDataLoader.load(chartDataMapper.toSummary(session), selectedDate, clock.getZone());
        // ShowChartTask runs only after both futures complete, and it holds the fragment weakly so
        // the pending work does not keep it alive.
        c.c.b.b.a.o.m(later, chartData).a(new ShowChartTask(this, later, chartData));
    }

    /**
     * The same formatted date is used for the screen title and the header title.
     */
    void showDetail(SleepSummary summary) {
        String title = dateFormatter.formatDate(summary.getDate());
        z().setTitle(title);

        DetailHeader header = new DetailHeader();
        header.setTitle(title);
        header.setStartTime(durationFormatter.formatTime(summary.getStartTime()));
        header.setEndTime(durationFormatter.formatTime(summary.getEndTime()));
        header.setTotalHours(timeFormatter.formatHours(summary.getTotalHours()));
        header.setAverageLeak(summary.getAverageLeak());
        // The high-leak flag is passed on as 1 or 0.
        header.setHighLeak(summary.isHighLeak()?1:0);
        header.setAveAhi(summary.getAveAhi());
        header.setHumidity(summary.getHumidity());

        binding.setListener(header);

        ToggleViewModel item = new ToggleViewModel();
        // The toggle is enabled only in demo mode.
        item.setEnabled(tipsProvider.isDemoMode());
        binding.setItem(item);
    }

    // Adds the chart once both loads are done, if the fragment is still in use.
    static class ShowChartTask implements Callable<Void> {
        WeakReference<DailyDetailFragment> fragmentRef;
        t<com.google.common.base.g_2<SleepSummary>> summaryFuture;
        t<LeakSampleSet> samplesFuture;

        ShowChartTask(DailyDetailFragment fragment, t<com.google.common.base.g_2<SleepSummary>> summaryFuture, t<LeakSampleSet> samplesFuture) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.summaryFuture = summaryFuture;
            this.samplesFuture = samplesFuture;
        }

        @Override
        public Void call() throws Exception {
            // The result is dropped when the fragment is gone or either state check holds.
            DailyDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return null;
            if (fragment.i0()) return null;
            if (fragment.d0()) return null;
            // An empty summary means no chart is added.
            if (!summaryFuture.get().h()) return null;
            fragment.showChart(summaryFuture.get().d(), samplesFuture.get());
            return null;
        }
    }

    /**
     * runOnUiThread posts the view work to the main thread, whichever thread calls this.
     */
    void showChart(SleepSummary summary, LeakSampleSet samples) {
        z().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                c.b.a.a.b.c_2 chart = chartPresenter.buildChart(summary, samples);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The container is set in Q0, so this must run after the view has been created.
                container.addView(chart, layoutParams);
                chart.g(1000);
            }
        });
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller adds the returned view to its parent.
        binding = androidx.databinding.e_2.e(inflater, R.layout.view_daily_detail, container, false);
        View view = binding.x();
        
        return view;
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);

        container = binding.rootLayout;
    }

    @Override
    public void z0() {
        binding.N();
        super.z0();
    }

    @Override
    public void s0(Bundle savedInstanceState) {
        super.s0(savedInstanceState);
        // selectedDate is null when the bundle has no date, for example if newInstance was not
        // used.
        selectedDate = (LocalDate) E().getSerializable(EXTRA_SELECTED_LOCAL_DATE);
    }
}
