/*
 * Shows the sleep screen layout filled with an empty summary for the tutorial. The view is
 * inflated and bound in onCreateView and kept in onViewCreated; the summary builder and the two
 * helpers are built on it only in onActivityCreated, which then applies the no-data chart.
 * onDestroyView releases the helpers and then the view bindings.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;
import com.albenix.sleepstylezh.model3.BasicSleepSummary;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepFragmentTextHelper;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;
import com.albenix.sleepstylezh.stories.therapy.sleep.SlidingDrawerViewHelper;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;

public class DummySleepFragment extends BaseFragment {

    private Unbinder unbinder;
    private View rootView;

    @BindView(R.id.chart_container_ll) LinearLayout chartContainer;
    @BindView(R.id.rgroup_chart_options) RadioGroup radioGroupChartOptions;

    @BindView(R.id.btn_more_detail) AutoFitTextView btnMoreDetail;
    @BindView(R.id.btn_calendar) ImageButton btnCalendar;
    @BindView(R.id.no_data) View noDataView;

    /**
     * Built in onActivityCreated, where the host activity it takes is available.
     */
    SleepSummaryBuilder chartPresenterFactory;
    private SleepFragmentTextHelper textHelper;
    private SlidingDrawerViewHelper drawerHelper;

    /**
     * Builds a no-data chart model from a fresh empty summary and applies it to the drawer first,
     * then to the text; both helpers must already exist.
     */
    private void setupChart() {
        BasicSleepSummary summary = new BasicSleepSummary();
        ChartDataModel data = chartPresenterFactory.buildNoDataSummary(summary);

        drawerHelper.applyDrawerState(data);
        textHelper.update(data);
    }

    /**
     * Creates the fragment with an empty argument bundle; this fragment reads none of its
     * arguments.
     */
    public static DummySleepFragment newInstance() {
        Bundle args = new Bundle();
        DummySleepFragment fragment = new DummySleepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for the helpers built later in onActivityCreated, which runs after this method.
        rootView = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chartPresenterFactory = new SleepSummaryBuilder(getActivity(), new HoursMinutesFormatter(), new TimeOfDayFormatter());

        // Both helpers are built on the root saved in onViewCreated.
        textHelper = new SleepFragmentTextHelper(rootView);
        drawerHelper = new SlidingDrawerViewHelper(rootView);

        setupChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep, container, false);
        // The returned unbinder is kept so the bound views can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Helpers are released before the view bindings; a second unbinder.unbind call would throw
        // IllegalStateException.
        drawerHelper.unbind();
        textHelper.unbind();
        unbinder.unbind();
    }
}
