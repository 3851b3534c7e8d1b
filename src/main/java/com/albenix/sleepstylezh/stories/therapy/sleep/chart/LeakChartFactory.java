/*
 * Builds a styled line chart of leak samples for one sleep session. buildChart formats the
 * session's start and end times as edge labels, asks the EntryBuilderFactory for entries and x
 * labels, creates the chart, then applies chart, axis and renderer styling before attaching a
 * dashed, smoothed data set. The bold typeface and circle radius are loaded once in the
 * constructor and reused for every chart this factory builds. The styling steps are protected or
 * package-visible so they can be overridden or called one at a time.
 */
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
        // Read once as a pixel dimension and given to every data set built later.
        circleRadius = context.getResources().getDimension(R.dimen.leak_chart_circle_radius);
        // The asset is loaded once here, so each chart reuses the typeface instead of reading the
        // font file again.
        boldTypeface = Typeface.createFromAsset(context.getAssets(),
                                                context.getString(R.string.font_sanc_sc_bold));
    }

    /**
     * The left axis is the only one with labels: drawn outside the plot, with no grid or axis
     * line, and with 10 percent of the range added above and below so the highest and lowest
     * points do not sit on the edges.
     */
    private void styleLeftAxis(com.github.mikephil.charting.charts.LineChart chart){
        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setXOffset(15f);
        leftAxis.setSpaceTop(10f);
        leftAxis.setSpaceBottom(10f);
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTypeface(boldTypeface);
        leftAxis.setTextColor(styleConfig.warmGray60);

        // hides borders
        leftAxis.setDrawZeroLine(false);
    }

    /**
     * Hides the right axis completely; setSpaceTop(0) adds no headroom on that axis.
     */
    private void styleRightAxis(com.github.mikephil.charting.charts.LineChart chart) {
        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setSpaceTop(0f);

        rightAxis.setDrawZeroLine(false);
    }

    /**
     * Draws smoothed (cubic) lines with 4.5-long dashes and 4.5-long gaps starting at phase 0, and
     * solid blue circles, because no hole is drawn.
     */
    protected void styleDataSet(com.github.mikephil.charting.data.LineDataSet dataSet){
        dataSet.setDrawCubic(true);
        dataSet.setColor(styleConfig.opaqueBlack);
        dataSet.enableDashedLine(4.5f, 4.5f, 0f);
        dataSet.setCircleColor(styleConfig.visibleBlue);
        dataSet.setCircleRadius(circleRadius);
        dataSet.setDrawCircleHole(false);
    }

    /**
     * Replaces the chart's default data renderer with CircleLineRenderer, built from the chart's
     * own animator and view port so it draws in the same coordinates.
     */
    protected void setCustomRenderer(com.github.mikephil.charting.charts.LineChart chart) {
        chart.setRenderer(new CircleLineRenderer(
                chart, chart.getAnimator(), chart.getViewPortHandler()));
    }

    /**
     * Turns off tap and drag highlighting, zoom on both axes, and the legend; the empty
     * description stops the library from drawing its default description text.
     */
    protected void styleChart(com.github.mikephil.charting.charts.LineChart chart){
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setPinchZoom(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setBackgroundColor(styleConfig.veryLightGray);
    }

    /**
     * Writing mAxisLabelModulus directly as 1 asks for every x label rather than every n-th one;
     * avoiding first/last clipping shifts the edge labels inward.
     */
    protected void styleXAxis(com.github.mikephil.charting.components.XAxis xAxis){
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(boldTypeface);
        xAxis.mAxisLabelModulus = 1;
        xAxis.setTextColor(styleConfig.warmGray60);
    }

    /**
     * Swaps in a dashed x-axis renderer that uses the left axis transformer, with the 7.5/7.5 dash
     * from createDashEffect.
     */
    protected void setCustomXAxisRenderer(com.github.mikephil.charting.charts.LineChart chart) {
        XAxisDashRenderer axisRenderer = new XAxisDashRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT));
        axisRenderer.setDashEffect(createDashEffect());
        chart.setXAxisRenderer(axisRenderer);
    }

    /**
     * Styling and renderers are set before setData, so the chart is already configured when the
     * data is attached. Start and end labels come from the summary's times, while the plotted
     * entries and x labels come from the builder.
     */
    public com.github.mikephil.charting.charts.LineChart buildChart(SleepSummary summary, LeakSampleSet leakData) {
        String start = formatStartLabel(summary);
        String end = formatEndLabel(summary);
        ChartValues chartValues = chartProvider.createBuilder(start, end).buildEntries(leakData);

        com.github.mikephil.charting.charts.LineChart chart = new com.github.mikephil.charting.charts.LineChart(context);

        styleChart(chart);
        styleXAxis(chart.getXAxis());

        styleLeftAxis(chart);
        styleRightAxis(chart);
        setCustomRenderer(chart);
        setCustomXAxisRenderer(chart);

        // The label "leak" only names the data set; nothing in this class looks it up.
        com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(chartValues.entries, "leak");
        styleDataSet(dataSet);

        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(chartValues.labels, dataSet);
        // Hides the numeric value printed beside each point.
        lineData.setDrawValues(false);

        chart.setData(lineData);
        return chart;
    }

    /**
     * Uses the session end time, formatted by LegacyTimeFormatter, as the builder's end label.
     */
    String formatEndLabel(SleepSummary summary) {
        return formatter.formatTime(summary.getEndTime());
    }

    String formatStartLabel(SleepSummary summary) {
        return formatter.formatTime(summary.getStartTime());
    }

    /**
     * Dashes for the x axis: 7.5 on and 7.5 off; phase 0 starts the pattern with a dash.
     */
    DashPathEffect createDashEffect() {
        float solidLength = 7.5f;
        float spaceLength = 7.5f;
        return new DashPathEffect(new float[]{solidLength, spaceLength}, 0);
    }
}
