/*
 * Turns a sorted map of sleep summaries into a configured combined bar and line chart. buildChart
 * computes scales from the visible day count, builds a ChartDataStore through SleepChartBuilder,
 * creates the chart, attaches data and then configures it. chartData and theme are fields set by
 * buildChart and read by the helper methods, so the helpers depend on buildChart having run first.
 * setChartData must come before configureChart, because updateSeriesWidth looks up the data sets
 * by label.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import org.joda.time.LocalDate;

public class SleepChartConfigurator {
    private final Context context;
    private final ChartLayoutCalculator dataProvider;
    private final SleepChartBuilder chartBuilder;
    private final ChartColors viewPort;
    private final Resources resources;
    /**
     * The two bar colors; setColors cycles through them, so neighboring bars alternate between
     * bright and mid.
     */
    private int brightColor;
    private int midColor;
    /**
     * Set by each buildChart call and read by setChartData, configureChart and addRenderers.
     */
    private ChartDataStore chartData;
    private ChartScales theme;

    public SleepChartConfigurator(Context context,
                                  ChartLayoutCalculator dataProvider,
                                  SleepChartBuilder chartBuilder,
                                  ChartColors viewPort) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.chartBuilder = chartBuilder;
        this.viewPort = viewPort;

        this.resources = context.getResources();
        ResourcesCompat.getColor(resources, R.color.visiblue_40, null);
        this.midColor = ResourcesCompat.getColor(resources, R.color.visiblue_60, null);
        this.brightColor = ResourcesCompat.getColor(resources, R.color.visiblue, null);
    }

    /**
     * Only the first series is used. "TotalHours" must match the label updateSeriesWidth looks up.
     * Values are styled but hidden here, and the value text size set here is replaced with 15
     * later. The 15 percent bar space leaves a gap of that share of each bar slot.
     */
    private com.github.mikephil.charting.data.BarData createBarData(List<List<com.github.mikephil.charting.data.BarEntry>> dataSet,
                                        ChartConfig chartConfig) {
        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData();

        // create actual bars data set
        com.github.mikephil.charting.data.BarDataSet totalHoursSet = new com.github.mikephil.charting.data.BarDataSet(dataSet.get(0), "TotalHours");
        // The font asset is read again on each call.
        Typeface mediumTypeface = Typeface.createFromAsset(context.getAssets(),
                resources.getString(R.string.font_sans_sc_medium));
        totalHoursSet.setValueTypeface(mediumTypeface);
        totalHoursSet.setValueTextSize(chartConfig.getEndX());
        totalHoursSet.setColors(new int[]{brightColor, midColor});
        totalHoursSet.setDrawValues(false);
        totalHoursSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        totalHoursSet.setValueTextColor(midColor);
        totalHoursSet.setBarSpacePercent(15.000001F);
        totalHoursSet.setHighLightColor(chartConfig.getHighlightColor());

        barData.addDataSet(totalHoursSet);

        return barData;
    }

    /**
     * One ChartInteraction is created from chartData and shared by the x-axis renderer and both
     * sub-renderers. This keeps highlights and selection the same across bars, lines and labels.
     * Axes are styled before the renderers are built, and series widths are set only after
     * setChartData has attached the data sets.
     */
    private void configureChart(AnimatedSleepChart chart,
                                ChartConfig chartConfig) {
        disableInteraction(chart);
        configureRightAxis(chart);
        configureLeftAxis(chart);
        configureXAxis(chart, chartConfig);
        ChartInteraction interaction = chartConfig.createInteraction(chartData);
        configureXAxisRenderer(chart, interaction, chartConfig);
        addRenderers(chart, interaction, createDashPaint(), chartConfig);
        updateSeriesWidth(chart, chartConfig);
        // Using the same value for minimum and maximum fixes the window to exactly getVisibleCount
        // x values, so the user scrolls rather than zooms.
        chart.setVisibleXRange(chartConfig.getVisibleCount(), chartConfig.getVisibleCount());
        setIndexSelector(chart, chartConfig);
        attachGestureListener(chart);

        // configureXAxis already set mLabelHeight to this dimension. The pixel height is set again
        // here and then reused for the bottom view port offset, so labels and offset use the same
        // value.
        int xAxisHeight = context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_height);
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.mLabelHeight = xAxisHeight;
        setViewportOffsets(chart, xAxisHeight);
    }

    /**
     * NONE turns dashing off. Any other style passes its circleRadius, holeRadius and holeOffset
     * to enableDashedLine as dash length, gap length and phase.
     */
    private void applyStyle(com.github.mikephil.charting.data.LineDataSet dataSet, ChartAxisStyle style) {
        if (style == ChartAxisStyle.NONE) {
            dataSet.disableDashedLine();
        } else {
            dataSet.enableDashedLine(style.circleRadius, style.holeRadius, style.holeOffset);
        }
    }

    /**
     * The first label list becomes the x values shared by both data types, so every series must
     * have entries indexed against those labels.
     */
    private void setChartData(AnimatedSleepChart chart,
                              ChartConfig chartConfig) {
        com.github.mikephil.charting.data.CombinedData lineAndBarData = new com.github.mikephil.charting.data.CombinedData(chartData.getLabels().getFirstLabels());

        com.github.mikephil.charting.data.LineData lineData = createLineData(chartData.getExtras().getLineSeries(), chartConfig);

        lineAndBarData.setData(lineData);

        com.github.mikephil.charting.data.BarData barData = createBarData(chartData.getExtras().getTotalHoursSeries(), chartConfig);

        lineAndBarData.setData(barData);

        chart.setData(lineAndBarData);
    }

    /**
     * The cast assumes the chart's renderer is a CombinedChartRenderer and throws
     * ClassCastException if it is not. The sub-renderer list replaces the default ones; it holds
     * the bar renderer first and the line renderer second, so lines are drawn over bars.
     */
    private void addRenderers(AnimatedSleepChart chart, ChartInteraction interaction, Paint axisPaint,
                              ChartConfig chartConfig) {
        com.github.mikephil.charting.renderer.CombinedChartRenderer renderer = (com.github.mikephil.charting.renderer.CombinedChartRenderer) chart.getRenderer();

        SleepLineChartRenderer lineRenderer = new SleepLineChartRenderer(
                chart, chart.getAnimator(), chart.getViewPortHandler(), viewPort, axisPaint);
        // Sharing the interaction lets the line renderer highlight the same index the bars and
        // labels use.
        lineRenderer.setHighlighter(interaction);

        ChartLabelFormatter axisHelper = new ChartLabelFormatter(chartData);

        ChartParams params = new ChartParams(viewPort, axisPaint, axisHelper);

        ChartRendererBuilder builder = new ChartRendererBuilder();
        builder.setChart(chart);
        builder.setAnimator(chart.getAnimator());
        builder.setViewport(chart.getViewPortHandler());
        builder.setTheme(new PointMapper());
        builder.setColors(params);

        BarHighlightRenderer barRenderer = builder.build();
        barRenderer.setRadiusX(chartConfig.getIndexSpacing());
        barRenderer.setRadiusY(chartConfig.getHeaderSpacing());
        barRenderer.setStrategy(interaction);

        List<com.github.mikephil.charting.renderer.DataRenderer> secondaryRenderers = new ArrayList<>();
        secondaryRenderers.add(barRenderer);
        secondaryRenderers.add(lineRenderer);
        renderer.setSubRenderers(secondaryRenderers);
    }

    private void updateSeriesWidth(AnimatedSleepChart chart,
                                   ChartConfig chartConfig) {
        // Lookups use the exact, case-sensitive labels from createLineData and createBarData; a
        // renamed label makes the lookup return null, and the next call then fails.
        com.github.mikephil.charting.data.LineDataSet leakLine = (com.github.mikephil.charting.data.LineDataSet) chart.getLineData().getDataSetByLabel("AverageLeak", false);
        com.github.mikephil.charting.data.LineDataSet ahiLine = (com.github.mikephil.charting.data.LineDataSet) chart.getLineData().getDataSetByLabel("AveAhi", false);
        // chartConfig.getStartX holds a pixel size; it is converted to dp before being used as the
        // circle radius for both lines.
        float circleRadius = com.github.mikephil.charting.utils.Utils.convertPixelsToDp(chartConfig.getStartX());
        leakLine.setCircleRadius(circleRadius);
        ahiLine.setCircleRadius(circleRadius);

        com.github.mikephil.charting.data.BarDataSet barData = (com.github.mikephil.charting.data.BarDataSet) chart.getBarData().getDataSetByLabel("TotalHours", false);
        // Overrides the value text size set in createBarData.
        barData.setValueTextSize(15.0F);
    }

    private void attachGestureListener(AnimatedSleepChart chart) {
        chart.setOnChartGestureListener(new ChartTapListener(chart));
    }

    /**
     * Builds two line data sets, index 0 "AverageLeak" and index 1 "AveAhi", styled identically:
     * black, width 1, cubic smoothing at intensity 0.2, no highlight, left axis.
     * chartConfig.createAxisStyle is called once per set to pick the dash pattern.
     */
    private com.github.mikephil.charting.data.LineData createLineData(List<List<com.github.mikephil.charting.data.Entry>> dataSet,
                                       ChartConfig chartConfig) {
        List<com.github.mikephil.charting.data.LineDataSet> lineDataSetList = new ArrayList<>();
        lineDataSetList.add(new com.github.mikephil.charting.data.LineDataSet(dataSet.get(0), "AverageLeak"));
        lineDataSetList.add(new com.github.mikephil.charting.data.LineDataSet(dataSet.get(1), "AveAhi"));
        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();

        for (int i = 0; i < lineDataSetList.size(); ++i) {
            com.github.mikephil.charting.data.LineDataSet lineDataSet = lineDataSetList.get(i);
            lineDataSet.setColor(Color.BLACK);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleColorHole(chartConfig.getCircleColor());
            lineDataSet.setCubicIntensity(0.2f);
            lineDataSet.setDrawCubic(true);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawValues(true);
            lineDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            applyStyle(lineDataSet, chartConfig.createAxisStyle());

            lineData.addDataSet(lineDataSet);
        }

        return lineData;
    }

    /**
     * Besides turning off zoom, scaling, legend and markers, this sets the draw order to bars
     * first and lines on top. The drag offset of 30 lets the chart be dragged that far past its x
     * bounds.
     */
    private void disableInteraction(AnimatedSleepChart chart) {
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        chart.setDrawMarkerViews(false);
        chart.setLogEnabled(false);

        chart.setScaleXEnabled(false);
        chart.setPinchZoom(false);

        // disable Y scaling
        chart.setScaleYEnabled(false);
        // With auto-scaling off, the y range stays fixed while the user scrolls instead of fitting
        // each visible window.
        chart.setAutoScaleMinMaxEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setExtraBottomOffset(0);
        chart.setDrawValueAboveBar(false);

        chart.setDrawOrder(new com.github.mikephil.charting.charts.CombinedChart.DrawOrder[]{com.github.mikephil.charting.charts.CombinedChart.DrawOrder.BAR, com.github.mikephil.charting.charts.CombinedChart.DrawOrder.LINE});
        chart.setDragOffsetX(30);
    }

    private void setIndexSelector(AnimatedSleepChart chart, ChartConfig chartConfig) {
        chart.setXIndexSelector(chartConfig.createRenderer(chart));
    }

    /**
     * Bottom offset = label height + bottom margin + top margin, so with 40, 8 and 4 the plot ends
     * 52 px above the bottom. The left offset is the drawer handle width and the top offset is the
     * day circle radius. Minimum and maximum Y scale both set to 1 lock vertical zoom.
     */
    private void setViewportOffsets(AnimatedSleepChart chart, int xAxisHeight) {
        int axisHeight = xAxisHeight
                + context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_margin_bottom)
                + context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_margin_top);

        int leftOffset = context.getResources().getDimensionPixelSize(R.dimen.sleep_fragment_sliding_drawer_handle_width);
        float topOffset = resources.getDimension(R.dimen.chart_circle_radius_day);
        float rightOffset = 0;
        chart.setViewPortOffsets(leftOffset, topOffset, rightOffset, axisHeight);

        chart.getViewPortHandler().setMinimumScaleY(1);
        chart.getViewPortHandler().setMaximumScaleY(1);
    }

    /**
     * Places labels below the plot with no grid or axis line. The text size comes from
     * chartConfig.getEndX, the same value createBarData used for bar values.
     */
    private void configureXAxis(AnimatedSleepChart chart, ChartConfig chartConfig) {
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.mLabelHeight = context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_height);
        Typeface mediumTypeface = Typeface.createFromAsset(context.getAssets(),
                resources.getString(R.string.font_sans_sc_medium));
        xAxis.setTypeface(mediumTypeface);
        xAxis.setTextSize(chartConfig.getEndX());
        xAxis.setTextColor(viewPort.lightBlue);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(0);
    }

    /**
     * Installs AxisLabelRenderer using the left transformer, the shared interaction and the chart
     * bounds. Its text size comes from a separate alt dimension, not from the axis text size, and
     * its label offset is chartConfig.getStepSize.
     */
    private void configureXAxisRenderer(AnimatedSleepChart chart, ChartInteraction interaction,
                                        ChartConfig chartConfig) {
        ChartBounds bounds = chartConfig.getBounds();
        int idealAxisHeight = resources.getDimensionPixelSize(R.dimen.chart_xaxis_height);
        int yAxisTopMargin = resources.getDimensionPixelSize(R.dimen.chart_xaxis_margin_top);
        LabelConfig labelConfig = new LabelConfig(viewPort, bounds, 0.15f, idealAxisHeight, yAxisTopMargin);
        AxisLabelRenderer xAxisRenderer = new AxisLabelRenderer(
                chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT),
                labelConfig);
        xAxisRenderer.setTextSize(resources.getDimensionPixelSize(R.dimen.chart_xaxis_text_size_alt));
        xAxisRenderer.setData(interaction);
        xAxisRenderer.setLabelOffset(chartConfig.getStepSize());
        chart.setXAxisRenderer(xAxisRenderer);
    }

    /**
     * Hides the left axis; with setSpaceTop(0) the largest value reaches the top of the content
     * area.
     */
    private void configureLeftAxis(AnimatedSleepChart chart) {
        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceTop(0f);

        // hides borders
        leftAxis.setDrawZeroLine(false);
    }

    private void configureRightAxis(AnimatedSleepChart chart) {
        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setSpaceTop(0f);

        rightAxis.setDrawZeroLine(false);
    }

    /**
     * A 5 px stroke drawn 5 on and 10 off in light blue. The same Paint goes to the line renderer
     * and, through ChartParams, to the bar renderer.
     */
    private Paint createDashPaint() {
        Paint dashLinePaint = new Paint();
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setStrokeWidth(5);
        dashLinePaint.setColor(viewPort.lightBlue);
        float dashLength = 5.0f;
        float spaceLength = 10.0f;
        PathEffect dashEffect = new DashPathEffect(new float[]{dashLength, spaceLength}, 0);
        dashLinePaint.setPathEffect(dashEffect);
        return dashLinePaint;
    }

    /**
     * maxDate is passed to the builder as its end date, which sets the padding, and date as its
     * start date, which sets the last record day. Data is attached before configureChart, which
     * needs the labeled data sets.
     */
    public AnimatedSleepChart buildChart(ChartConfig chartConfig,
                                         SortedMap<LocalDate, SleepSummary> data, LocalDate maxDate,
                                         LocalDate date, int visibleDays) {
        theme = dataProvider.calculate(visibleDays);
        chartData = chartBuilder.build(data, maxDate, date, theme, chartConfig.createPeriodLayout());

        AnimatedSleepChart chart = new AnimatedSleepChart(context, chartData, theme);
        setChartData(chart, chartConfig);
        configureChart(chart, chartConfig);

        return chart;
    }
}
