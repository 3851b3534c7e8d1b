/*
 * Shows a sleep chart for a day, week or month period, with a detail panel for the selected entry.
 * Once the chart container has a height, rebuildChart loads the summary map, builds the chart with
 * its updater and presenter, attaches it, selects a default index and switches to the no-data
 * state when the map is empty. Bar highlights, radio changes, calendar results and bus events all
 * lead into onIndexSelected or rebuildChart, which share selectedLocalDate, selectedIndex,
 * dayOfInterest and chartFlavour. Injection in onActivityCreated must come before any period
 * lookup, and the click and radio listeners are set only between onResume and onPause.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.ChartRebuildRequiredEvent;
import com.albenix.sleepstylezh.app.events.ChartUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent2;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.binding.SleepFragmentBinding;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.model3.BasicSleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.model3.TherapySleepSummary;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarActivity;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.BarHighlightRenderer;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartColors;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartDataStore;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartDataUpdater;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartScales;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartSourceConfig;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartUpdatePresenter;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.IndexSelectionListener;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.PeriodRegistry;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.SleepChartConfigurator;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;
import com.albenix.sleepstylezh.view.widget.AverageLineView;
import com.albenix.sleepstylezh.view.widget.SlidingLayerViewGroup;

import java.util.Date;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class SleepFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, IndexSelectionListener {

    @Inject SleepDataSource sleepDataProvider;
    /**
     * Supplies the date handed to the chart builder on each rebuild; it is read again on every
     * resume.
     */
    @Inject LocalDateSupplier selectedDateProvider;
    @BindView(R.id.chart_container_ll)
    LinearLayout chartContainer;
    @Inject PeriodRegistry chartTypeListener;
    @Inject SleepChartConfigurator chartFactory;
    @Inject ChartColors chartColors;
    /**
     * Visitor passed to dayOfInterest.accept to build the model shown in the detail panel.
     */
    @Inject SleepSummaryBuilder dayKey;
    @Inject LogicalDayResolver logicalDayResolver;

    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.btn_more_detail)
    AutoFitTextView btnMoreDetail;
    @BindView(R.id.sleep_fragment_demo_tv)
    TextView demoTv;
    @BindView(R.id.rgroup_chart_options) RadioGroup radioGroupChartOptions;
    @BindView(R.id.avg_line_ahi) AverageLineView avgAhiLeak;
    @BindView(R.id.avg_line_leak) AverageLineView avgLineLeak;
    @Inject DemoModePreferences demoModeChecker;
    @Inject EventDispatcher eventDispatcher;

    private Unbinder unbinder;
    private AnimatedSleepChart chartView;
    private ChartDataStore chartAdapter;
    private ChartScales chartScales;
    /**
     * Both stay -1 until the container is measured and a chart is built; isLayoutReady needs both
     * set before it rebuilds directly.
     */
    private int chartHeight = -1;
    private int chartMaxValue = -1;
    /**
     * selectedDate comes from selectedDateProvider and goes to the chart builder; today is the
     * reference date given to period summaries in onIndexSelected.
     */
    private LocalDate selectedDate, today;
    /**
     * Date picked in the chart; null means selectDefaultDay falls back to the last entry.
     */
    private LocalDate selectedLocalDate = null;
    private ChartDataUpdater chartDataBuilder;
    private ChartUpdatePresenter chartListener;
    private SleepViewHelpers noDataHelper;
    private ChartSourceConfig chartFlavour;
    /**
     * -1 means nothing is selected; it is reset before each default selection so onIndexSelected
     * does not skip an index equal to the previous one.
     */
    private int selectedIndex;
    private Date calendarDate;
    /**
     * Summary shown in the detail panel; a BasicSleepSummary marks the no-data state and stops
     * onIndexSelected from replacing it.
     */
    private SleepSummary dayOfInterest;
    private SleepFragmentBinding binding;

    /**
     * Runs once: it removes itself before reading the container height, so later layout passes do
     * not rebuild the chart again.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d("SleepFragment", "Calling onGlobalLayoutListener");
                    chartContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    chartHeight = chartContainer.getHeight();
                    rebuildChart();
                }
            };

    /**
     * Clears the container first so only the current chart is in it, adds it filling the
     * container, and draws it with a zero-length X animation.
     */
    private void attachChart() {
        chartContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chartContainer.addView(chartView, layoutParams);
        chartView.animateX(0);
    }

    /**
     * The selectedLocalDate parameter shadows the field; rebuildChart passes selectedDate here.
     * Reading the bar scale's max sets chartMaxValue, which together with chartHeight makes
     * isLayoutReady true.
     */
    private void createChart(SleepSummaryMap sleepData, LocalDate selectedLocalDate, LocalDate today) {
        chartView = chartFactory.buildChart(chartFlavour.settings, sleepData.getByDate(), selectedLocalDate, today, chartHeight);
        chartScales = chartView.getScales();
        chartMaxValue = (int) chartScales.getBarScale().getMax();
        // Each average line spans the band that plots its metric, from the metric's offset up to the
        // top of its range: the bar scale's max for leak and its min for AHI.
        com.github.mikephil.charting.utils.Transformer transformer = chartView.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        avgLineLeak.setBand(transformer, chartScales.getOffsetScale().getLeak(), chartScales.getBarScale().getMax());
        avgAhiLeak.setBand(transformer, chartScales.getOffsetScale().getAhi(), chartScales.getBarScale().getMin());
        chartAdapter = chartView.getAdapter();
    }

    /**
     * Only a live observer accepts listeners; otherwise nothing is registered and the chart waits
     * for the next resume.
     */
    private void registerLayoutListener() {
        ViewTreeObserver viewObserver = chartContainer.getViewTreeObserver();
        if (viewObserver.isAlive()) {
            viewObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Any id other than month or week, including the day button and -1 for no checked button, maps
     * to the DAY period.
     */
    private ChartSourceConfig chartFlavourForId(int checkedRadioButtonId) {
        switch (checkedRadioButtonId) {
            case R.id.btn_month:
                return chartTypeListener.getPeriod("MONTH");
            case R.id.btn_week:
                return chartTypeListener.getPeriod("WEEK");
            default:
                return chartTypeListener.getPeriod("DAY");
        }
    }

    /**
     * With data, the chart is shown and the selection is cleared so selectDefaultDay picks again;
     * without data, the chart is hidden and an empty BasicSleepSummary is shown, which blocks
     * later index selections.
     */
    private void toggleChartView(boolean isNoData) {
        if (!isNoData) {
            chartView.setVisibility(View.VISIBLE);
            dayOfInterest = null;
            selectedIndex = -1;
            selectDefaultDay();
        } else {
            chartView.setVisibility(View.GONE);
            dayOfInterest = new BasicSleepSummary();
            showDayDetails();
        }
    }

    /**
     * The presenter and the fragment are posted as sticky events, then the click and radio
     * listeners are cleared so no control reaches the fragment while it is paused.
     */
    @Override
    public void onPause() {
        Log.d("SleepFragment", "onPause");
        if (chartListener != null) {
            eventDispatcher.postSticky(chartListener);
        }
        eventDispatcher.postSticky(this);
        btnMoreDetail.setOnClickListener(null);
        btnCalendar.setOnClickListener(null);
        radioGroupChartOptions.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("SleepFragment", "onResume");
        super.onResume();
        // BUNDLE_LAST_NIGHT forces the day period and clears the shown summary once; the flag is
        // written back as false so later resumes keep the user's period.
        Bundle args = getArguments();
        if (args != null && getArguments().getBoolean("BUNDLE_LAST_NIGHT")) {
            dayOfInterest = null;
            chartFlavour = chartTypeListener.getPeriod("DAY");
            getArguments().putBoolean("BUNDLE_LAST_NIGHT", false); // reset
        }
        demoTv.setVisibility(demoModeChecker.isDemoMode() ? View.VISIBLE : View.GONE);
        radioGroupChartOptions.setOnCheckedChangeListener(this);
        btnCalendar.setOnClickListener(this);
        btnMoreDetail.setOnClickListener(this);
        eventDispatcher.dispatch(this);
        // Both dates are read on every resume before rendering, so a rebuild uses values from this
        // resume.
        selectedDate = selectedDateProvider.get();
        today = LocalDate.now();

        renderWhenReady();
    }

    /**
     * Keys match onSaveInstanceState; the period is stored by name and looked up again in the
     * registry. A restored summary is shown from a runnable posted to a Handler rather than at
     * once.
     */
    private void restoreState(Bundle savedInstanceState) {
        chartFlavour = chartTypeListener.getPeriod(savedInstanceState.getString("BUNDLE_CHART_FLAVOUR"));
        selectedLocalDate = (LocalDate) savedInstanceState.getSerializable("BUNDLE_CHART_SELECTED_DATE");
        calendarDate = (Date) savedInstanceState.getSerializable("BUNDLE_CALENDAR_SELECTED_DATE");
        dayOfInterest = savedInstanceState.getParcelable("BUNDLE_DAY_OF_INTEREST");
        if (dayOfInterest != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDayDetails();
                }
            }, 99);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the period's name goes into the bundle; restoreState turns it back into the
        // registry's config.
        outState.putString("BUNDLE_CHART_FLAVOUR", chartFlavour.name);
        outState.putSerializable("BUNDLE_CHART_SELECTED_DATE", selectedLocalDate);
        outState.putSerializable("BUNDLE_CALENDAR_SELECTED_DATE", calendarDate);
        outState.putParcelable("BUNDLE_DAY_OF_INTEREST", dayOfInterest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields marked @BindView are filled here from the inflated layout; onDestroyView releases
        // them.
        unbinder = ButterKnife.bind(this, view);
        noDataHelper = new SleepViewHelpers(view);
        SlidingLayerViewGroup layer = (SlidingLayerViewGroup) binding.getRoot().findViewById(R.id.layers);
        // Opening and closing a sliding layer both go to onSlidingLayerChanged, with the expanded
        // flag telling them apart.
        layer.setOnSlidingLayerOpen(new SlidingLayerViewGroup.OnSlidingLayerOpenListener() {
            @Override
            public void onLayerOpened(com.wunderlist.slidinglayer.SlidingLayer layer) {
                onSlidingLayerChanged(layer, true);
            }
        });
        layer.setOnSlidingLayerClose(new SlidingLayerViewGroup.OnSlidingLayerCloseListener() {
            @Override
            public void onLayerClosed(com.wunderlist.slidinglayer.SlidingLayer layer) {
                onSlidingLayerChanged(layer, false);
            }
        });

    }

    /**
     * On the first resume chartHeight is still -1, so the chart is built from the layout listener;
     * later resumes rebuild at once with the measured height.
     */
    private void renderWhenReady() {
        if (isLayoutReady()) {
            rebuildChart();
        } else {
            // the chart is built once the container has been laid out
            registerLayoutListener();
        }
    }

    /**
     * A new updater and presenter are made for each chart, since both take the chart view, data
     * and scales of this rebuild.
     */
    private void setupChartControllers() {
        chartDataBuilder = new ChartDataUpdater(chartView.getData(), chartScales, chartAdapter, chartColors);
        chartListener = new ChartUpdatePresenter(chartView, chartDataBuilder, selectedDate, demoModeChecker, eventDispatcher);
        eventDispatcher.dispatch(chartListener);
    }

    /**
     * The casts need a CombinedChartRenderer whose first sub-renderer is a BarHighlightRenderer;
     * registering the fragment makes bar highlights call onIndexSelected.
     */
    private void attachRendererListener() {
        com.github.mikephil.charting.renderer.CombinedChartRenderer chartRenderer = (com.github.mikephil.charting.renderer.CombinedChartRenderer) chartView.getRenderer();
        BarHighlightRenderer barRenderer = (BarHighlightRenderer) chartRenderer.getSubRenderers().get(0);
        barRenderer.setListener(this);
    }

    /**
     * Arguments may carry BUNDLE_LAST_NIGHT, which onResume reads.
     */
    public static SleepFragment newInstance(Bundle arguments) {
        SleepFragment fragment = new SleepFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both values start at -1; chartHeight is set by the layout listener and chartMaxValue by
     * createChart.
     */
    private boolean isLayoutReady() {
        return chartHeight != -1 && chartMaxValue != -1;
    }

    /**
     * dayOfInterest must be non-null here; it builds its own view model through the dayKey
     * visitor, and that model is bound to the helper views.
     */
    private void showDayDetails() {
        final ChartDataModel model = dayOfInterest.accept(dayKey);
        noDataHelper.bind(model);
    }

    /**
     * Picks the last index, or the index of selectedLocalDate when the adapter holds that date,
     * then hovers and selects it. Example: a selected date outside the loaded entries gives an
     * absent indexOf, so the last index is used. An adapter with no last index leaves nothing
     * selected.
     */
    private void selectDefaultDay() {
        int dayIndex;
        try {
            dayIndex = chartAdapter.getLastIndex();
        } catch (NoSuchElementException e) {
            return; //cannot determine the last index of this chart adapter
        }
        if (selectedLocalDate == null) {
            chartView.getXIndexSelector().hoverIndex(dayIndex);
            onIndexSelected(dayIndex);
        } else {
            com.google.common.base.Optional<Integer> selectedIndexOf = chartAdapter.indexOf(selectedLocalDate);
            if (selectedIndexOf.isPresent()) {
                dayIndex = selectedIndexOf.get();
                chartView.getXIndexSelector().hoverIndex(dayIndex);
                onIndexSelected(dayIndex);
            } else {
                chartView.getXIndexSelector().hoverIndex(dayIndex);
                onIndexSelected(dayIndex);
            }
        }
    }

    private void onSlidingLayerChanged(com.wunderlist.slidinglayer.SlidingLayer layer, Boolean isExpanded) {
        LinearLayout layout = null;

        switch (layer.getId()) {
            case R.id.leak_layer:
                layout = (LinearLayout) binding.getRoot().findViewById(R.id.leak_content);
                break;
            case R.id.therapy_layer:
                layout = (LinearLayout) binding.getRoot().findViewById(R.id.sleep_content);
                break;
            case R.id.ahi_layer:
                layout = (LinearLayout) binding.getRoot().findViewById(R.id.ahi_content);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the chart must exist before the controllers take its data and adapter, and
     * toggleChartView runs last, either resetting the selection and choosing again or hiding the
     * chart for an empty map. The renderer listener is attached from a runnable posted 100 ms
     * later.
     */
    private void rebuildChart() {
        SleepSummaryMap sleepData = sleepDataProvider.getSummary();
        createChart(sleepData, selectedDate, logicalDayResolver.getLogicalToday());
        setupChartControllers();
        attachChart();
        selectDefaultDay();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                attachRendererListener();
            }
        }, 100);
        toggleChartView(sleepData.isEmpty());
    }


    /**
     * Request code 1 is matched in onActivityResult; the last calendar date goes as the DATE
     * extra.
     */
    private void openCalendar() {
        startActivityForResult(new Intent(getActivity(), CalendarActivity.class).putExtra("DATE", calendarDate), 1);
    }

    /**
     * Details open only when the entry at index or the shown summary has hours; the period's uri
     * picks the detail screen and the entry's date goes as an extra.
     */
    private void openDetailView(int index) {
        SleepSummary selectedDay = chartAdapter.getEntry(index);
        if (selectedDay.getTotalHours() > 0 || dayOfInterest.getTotalHours() > 0) {
            LocalDate selectedDate = selectedDay.getDate();
            Intent goToDetails = new Intent(Intent.ACTION_VIEW, chartFlavour.uri);
            goToDetails.putExtra("EXTRA_SELECTED_LOCAL_DATE", selectedDate);
            startActivity(goToDetails);
        }
    }

    /**
     * Periods are compared by reference, so this relies on the registry returning the same MONTH
     * instance each time; average lines are shown only for months.
     */
    private void updateAverageVisibility(ChartSourceConfig chartFlavour) {
        if (chartFlavour == chartTypeListener.getPeriod("MONTH")) {
            avgAhiLeak.setVisibility(View.VISIBLE);
            avgLineLeak.setVisibility(View.VISIBLE);
        } else {
            avgLineLeak.setVisibility(View.GONE);
            avgAhiLeak.setVisibility(View.GONE);
        }
    }

    /**
     * Reselects the default day from the chart data, then refreshes the panel.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onChartUpdatedEvent(ChartUpdatedEvent event) {
        toggleChartView(false);
        showDayDetails();
    }

    /**
     * Runs on the posting thread, unlike the other handlers. The selection is dropped and the
     * period is read again from the radio group, so the rebuilt chart starts on its last entry.
     */
    @org.greenrobot.eventbus.Subscribe
    @SuppressWarnings("unused")
    public void onChartRebuildRequired(ChartRebuildRequiredEvent event) {
        selectedLocalDate = null;
        chartFlavour = chartFlavourForId(radioGroupChartOptions.getCheckedRadioButtonId());
        eventDispatcher.postSticky(chartListener);
        rebuildChart();
    }

    /**
     * Same handling as a chart update: reselect the default day and refresh the panel.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onDbUpdated1(DbUpdatedEvent event) {
        toggleChartView(false);
        showDayDetails();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onDbUpdated2(DbUpdatedEvent2 event) {
        toggleChartView(false);
        showDayDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SleepFragment", "onCreateView");
        binding = SleepFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Releases the helper's and the fragment's view bindings; onViewCreated makes them again.
     */
    @Override
    public void onDestroyView() {
        Log.d("SleepFragment", "onDestroyView");
        super.onDestroyView();
        noDataHelper.unbind();
        unbinder.unbind();
    }

    /**
     * Fires only while resumed, because onPause removes this listener.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setChartFlavour(chartFlavourForId(checkedId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_calendar:
                openCalendar();
                break;
            case R.id.btn_more_detail:
                openDetailView(selectedIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 1 is the calendar. The day period is set and its radio button checked; the
     * radio listener is only set again in onResume, so this check does not rebuild by itself. A
     * null date clears the selection so the next rebuild picks the last day.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            radioGroupChartOptions.check(R.id.btn_day);
            chartFlavour = chartTypeListener.getPeriod("DAY");
            updateAverageVisibility(chartFlavour);
            calendarDate = (Date) data.getSerializableExtra("DATE");
            if (calendarDate == null) {
                selectedLocalDate = null;
            } else {
                selectedLocalDate = LocalDate.fromDateFields(calendarDate);
            }
        }
    }

    /**
     * When switching to the day period with a date selected, the date is adjusted by the previous
     * period's dateAdjuster, so this must run before chartFlavour is replaced. The old presenter
     * is posted before the chart and its presenter are rebuilt.
     */
    public void setChartFlavour(ChartSourceConfig newFlavour) {
        if (selectedLocalDate != null) {
            if (newFlavour == chartTypeListener.getPeriod("DAY")) {
                selectedLocalDate = chartFlavour.dateAdjuster.adjust(selectedLocalDate);
            }
        }

        chartFlavour = newFlavour;
        if (chartListener != null) {
            eventDispatcher.postSticky(chartListener);
        }
        rebuildChart();
        updateAverageVisibility(chartFlavour);
    }

    /**
     * Skipped in the no-data state and for the index already selected. A period with an extra
     * summariser turns all entries around the chosen date into a TherapySleepSummary; otherwise
     * the raw entry is shown.
     */
    @Override
    public void onIndexSelected(int selectedIndex) {
        if (dayOfInterest instanceof BasicSleepSummary) return; //Don't overwrite data in selectedDay if there is no data in the chart
        if (selectedIndex == this.selectedIndex) return;
        this.selectedIndex = selectedIndex;
        SleepSummary entry = chartAdapter.getEntry(selectedIndex);
        LocalDate realDate = entry.getDate();
        TherapySleepSummary trendItem = null;
        if (chartFlavour.optionalExtra.isPresent()) {
            trendItem = chartFlavour
                    .optionalExtra
                    .get()
                    .summarize(chartAdapter.getEntries(), realDate, today);
            dayOfInterest = trendItem;
        } else {
            dayOfInterest = entry;
        }
        // Average lines move only when a month other than the previously selected one is chosen.
        // Example: a leak average of 60 gives 60 / 120.0 = 0.5, and an AHI of 10 gives 10 / 40.0 =
        // 0.25.
        if (chartFlavour == chartTypeListener.getPeriod("MONTH")) {
            if (selectedLocalDate == null || selectedLocalDate.getMonthOfYear() != realDate.getMonthOfYear()
                    || selectedLocalDate.getYear() != realDate.getYear()) {
                avgLineLeak.setPercent(trendItem.getAverageLeakPerNight() / 120.0);
                avgAhiLeak.setPercent(trendItem.getAhiPerNight() / 40.0);
            }
        }
        selectedLocalDate = realDate;
        showDayDetails();
        // More detail is always enabled for week and month; for day it needs recorded hours.
        btnMoreDetail.setEnabled(chartFlavour != chartTypeListener.getPeriod("DAY") || entry.getTotalHours() > 0);
    }

    /**
     * Injection must run first, because the default period, restoreState and
     * updateAverageVisibility all use the injected registry.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("SleepFragment", "onActivityCreated");
        SleepComponent.Builder builder = SleepComponent.builder();
        builder.appComponent(getActivityComponent());
        builder.build().inject(this);
        chartFlavour = chartTypeListener.getPeriod("DAY");
        selectedIndex = -1;
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        updateAverageVisibility(chartFlavour);

    }
}
