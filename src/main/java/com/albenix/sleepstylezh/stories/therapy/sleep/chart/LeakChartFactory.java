package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.i.settings.LegacyTimeFormatter;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.ChartColors;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.ChartValues;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.CircleLineRenderer;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.EntryBuilderFactory;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.XAxisDashRenderer;

/**
 * Builds one line chart of leak samples for a single summary, with edge labels taken from its
 * start and end times.
 */
public class LeakChartFactory {
    private final Context context;
    private final EntryBuilderFactory chartProvider;
    private final LegacyTimeFormatter formatter;
    private final ChartColors styleConfig;
    private final Typeface boldTypeface;
    private final float circleRadius;

    public LeakChartFactory(Context context,
                            EntryBuilderFactory chartProvider, LegacyTimeFormatter formatter,
                            ChartColors styleConfig) {
        this.context = context;
        this.chartProvider = chartProvider;
        this.formatter = formatter;
        this.styleConfig = styleConfig;
        // The radius and bold typeface are read once here and reused for every chart this factory
        // builds.
        circleRadius = context.getResources().getDimension(R.dimen.leak_chart_circle_radius);
        boldTypeface = Typeface.createFromAsset(context.getAssets(),
                                                context.getString(R.string.font_sanc_sc_bold));
    }

    private void styleLeftAxis(c.b.a.a.b.f_2 chart){
        c.b.a.a.c.g_2 leftAxis = chart.getAxisLeft();
        leftAxis.x(false);
        leftAxis.w(false);
        leftAxis.y(true);
        leftAxis.k(15f);
        leftAxis.X(10f);
        leftAxis.W(10f);
        leftAxis.V(c.b.a.a.c.g_2.b_2.OUTSIDE_CHART);
        leftAxis.j(boldTypeface);
        leftAxis.h(styleConfig.warmGray60);

        // hides borders
        leftAxis.U(false);
    }

    private void styleRightAxis(c.b.a.a.b.f_2 chart) {
        c.b.a.a.c.g_2 rightAxis = chart.getAxisRight();
        rightAxis.x(false);
        rightAxis.w(false);
        rightAxis.y(false);
        rightAxis.X(0f);

        rightAxis.U(false);
    }

    /**
     * The protected styling hooks let subclasses change the look without replacing buildChart.
     */
    protected void styleDataSet(c.b.a.a.d.p dataSet){
        dataSet.J0(true);
        dataSet.n0(styleConfig.opaqueBlack);
        dataSet.C0(4.5f, 4.5f, 0f);
        dataSet.E0(styleConfig.visibleBlue);
        dataSet.F0(circleRadius);
        dataSet.H0(false);
    }

    protected void setCustomRenderer(c.b.a.a.b.f_2 chart) {
        chart.setRenderer(new CircleLineRenderer(
                chart, chart.getAnimator(), chart.getViewPortHandler()));
    }

    /**
     * Tap and drag highlighting and scaling on both axes are turned off, so the chart only
     * displays data.
     */
    protected void styleChart(c.b.a.a.b.f_2 chart){
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setPinchZoom(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.getLegend().g(false);
        chart.setBackgroundColor(styleConfig.veryLightGray);
    }

    protected void styleXAxis(c.b.a.a.c.f_2 xAxis){
        xAxis.I(c.b.a.a.c.f_2.a_2.BOTTOM);
        xAxis.H(true);
        xAxis.x(false);
        xAxis.j(boldTypeface);
        xAxis.x = 1;
        xAxis.h(styleConfig.warmGray60);
    }

    /**
     * Uses createDashEffect, a 7.5 px on, 7.5 px off pattern that repeats every 15 px.
     */
    protected void setCustomXAxisRenderer(c.b.a.a.b.f_2 chart) {
        XAxisDashRenderer axisRenderer = new XAxisDashRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(), chart.d(c.b.a.a.c.g_2.a_2.LEFT));
        axisRenderer.setDashEffect(createDashEffect());
        chart.setXAxisRenderer(axisRenderer);
    }

    /**
     * Labels come from the summary's start and end times, and values come from leakData. The
     * single data set is labelled "leak".
     */
    public c.b.a.a.b.f_2 buildChart(SleepSummary summary, LeakSampleSet leakData) {
        String start = formatStartLabel(summary);
        String end = formatEndLabel(summary);
        ChartValues chartValues = chartProvider.createBuilder(start, end).build(leakData);

        c.b.a.a.b.f_2 chart = new c.b.a.a.b.f_2(context);

        styleChart(chart);
        styleXAxis(chart.getXAxis());

        styleLeftAxis(chart);
        styleRightAxis(chart);
        setCustomRenderer(chart);
        setCustomXAxisRenderer(chart);

        c.b.a.a.d.p dataSet = new c.b.a.a.d.p(chartValues.entries, "leak");
        styleDataSet(dataSet);

        c.b.a.a.d.o lineData = new c.b.a.a.d.o(chartValues.labels, dataSet);
        lineData.y(false);

        chart.setData(lineData);
        return chart;
    }

    /**
     * Start and end labels use the same formatter, so both follow its time format.
     */
    String formatEndLabel(SleepSummary summary) {
        return formatter.formatTime(summary.getEndTime());
    }

    String formatStartLabel(SleepSummary summary) {
        return formatter.formatTime(summary.getStartTime());
    }

    DashPathEffect createDashEffect() {
        float solidLength = 7.5f;
        float spaceLength = 7.5f;
        return new DashPathEffect(new float[]{solidLength, spaceLength}, 0);
    }
}
