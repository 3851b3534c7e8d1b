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

/**
 * Builds the combined bar and line sleep chart. Data is set first, then axes, renderers and
 * offsets are configured.
 */
public class SleepChartConfigurator {
    private final Context context;
    private final ChartLayoutCalculator dataProvider;
    private final SleepChartBuilder chartBuilder;
    private final ChartColors viewPort;
    private final Resources resources;
    private int brightColor;
    private int midColor;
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
     * Expects one series at index 0, which getTotalHoursSeries always supplies. The "TotalHours"
     * label must match the lookup in updateSeriesWidth.
     */
    private c.b.a.a.d.a_2 createBarData(List<List<c.b.a.a.d.c_2>> dataSet,
                                        ChartConfig chartConfig) {
        c.b.a.a.d.a_2 barData = new c.b.a.a.d.a_2();

        // create actual bars data set
        c.b.a.a.d.b_2 totalHoursSet = new c.b.a.a.d.b_2(dataSet.get(0), "TotalHours");
        Typeface mediumTypeface = Typeface.createFromAsset(context.getAssets(),
                resources.getString(R.string.font_sans_sc_medium));
        totalHoursSet.s0(mediumTypeface);
        totalHoursSet.r0(chartConfig.getValueTextColor());
        totalHoursSet.o0(new int[]{brightColor, midColor});
        totalHoursSet.p0(false);
        totalHoursSet.m0(c.b.a.a.c.g_2.a_2.LEFT);
        totalHoursSet.q0(midColor);
        totalHoursSet.z0(15.000001F);
        totalHoursSet.I(chartConfig.getHighlightColor());

        barData.a(totalHoursSet);

        return barData;
    }

    /**
     * Needs chartData and the chart's data already set, because updateSeriesWidth looks up data
     * sets by label. buildChart calls setChartData first.
     */
    private void configureChart(AnimatedSleepChart chart,
                                ChartConfig chartConfig) {
        disableInteraction(chart);
        configureRightAxis(chart);
        configureLeftAxis(chart);
        configureXAxis(chart, chartConfig);
        // One interaction object is shared by the x-axis renderer and the bar and line renderers.
        ChartInteraction interaction = chartConfig.createInteraction(chartData);
        configureXAxisRenderer(chart, interaction, chartConfig);
        addRenderers(chart, interaction, createDashPaint(), chartConfig);
        updateSeriesWidth(chart, chartConfig);
        chart.Q(chartConfig.getOffset(), chartConfig.getOffset());
        setIndexSelector(chart, chartConfig);
        attachGestureListener(chart);

        // The same height goes to the axis and into the viewport offsets, so the reserved space
        // matches the axis.
        int xAxisHeight = context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_height);
        c.b.a.a.c.f_2 xAxis = chart.getXAxis();
        xAxis.s = xAxisHeight;
        setViewportOffsets(chart, xAxisHeight);
    }

    private void applyStyle(c.b.a.a.d.p dataSet, ChartAxisStyle style) {
        if (style == ChartAxisStyle.NONE) {
            dataSet.B0();
        } else {
            dataSet.C0(style.circleRadius, style.holeRadius, style.holeOffset);
        }
    }

    private void setChartData(AnimatedSleepChart chart,
                              ChartConfig chartConfig) {
        // X values come from the first label row of the built store.
        c.b.a.a.d.l lineAndBarData = new c.b.a.a.d.l(chartData.getLabels().getFirstLabels());

        c.b.a.a.d.o lineData = createLineData(chartData.getExtras().getLineSeries(), chartConfig);

        lineAndBarData.G(lineData);

        c.b.a.a.d.a_2 barData = createBarData(chartData.getExtras().getTotalHoursSeries(), chartConfig);

        lineAndBarData.F(barData);

        chart.setData(lineAndBarData);
    }

    /**
     * Bars are listed before lines, the same order as the draw order set in disableInteraction.
     */
    private void addRenderers(AnimatedSleepChart chart, ChartInteraction interaction, Paint axisPaint,
                              ChartConfig chartConfig) {
        c.b.a.a.j.e_2 renderer = (c.b.a.a.j.e_2) chart.getRenderer();

        LineChartRenderer lineRenderer = new LineChartRenderer(
                chart, chart.getAnimator(), chart.getViewPortHandler(), viewPort, axisPaint);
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
        barRenderer.setRadiusX(chartConfig.getRadiusX());
        barRenderer.setRadiusY(chartConfig.getRadiusY());
        barRenderer.setStrategy(interaction);

        List<c.b.a.a.j.f_2> secondaryRenderers = new ArrayList<>();
        secondaryRenderers.add(barRenderer);
        secondaryRenderers.add(lineRenderer);
        renderer.l(secondaryRenderers);
    }

    /**
     * The data sets are found by label, so these names must match those given in createLineData
     * and createBarData.
     */
    private void updateSeriesWidth(AnimatedSleepChart chart,
                                   ChartConfig chartConfig) {
        c.b.a.a.d.p leakLine = (c.b.a.a.d.p) chart.getLineData().g("AverageLeak", false);
        c.b.a.a.d.p ahiLine = (c.b.a.a.d.p) chart.getLineData().g("AveAhi", false);
        float circleRadius = c.b.a.a.k.g_2.f(chartConfig.getCircleRadius());
        leakLine.F0(circleRadius);
        ahiLine.F0(circleRadius);

        c.b.a.a.d.b_2 barData = (c.b.a.a.d.b_2) chart.getBarData().g("TotalHours", false);
        barData.r0(15.0F);
    }

    private void attachGestureListener(AnimatedSleepChart chart) {
        chart.setOnChartGestureListener(new ChartTapListener(chart));
    }

    /**
     * Index 0 must hold leak entries and index 1 AHI entries, matching
     * ChartDataHolder.getLineSeries. Both sets get the same styling and use the left axis.
     */
    private c.b.a.a.d.o createLineData(List<List<c.b.a.a.d.n>> dataSet,
                                       ChartConfig chartConfig) {
        List<c.b.a.a.d.p> lineDataSetList = new ArrayList<>();
        lineDataSetList.add(new c.b.a.a.d.p(dataSet.get(0), "AverageLeak"));
        lineDataSetList.add(new c.b.a.a.d.p(dataSet.get(1), "AveAhi"));
        c.b.a.a.d.o lineData = new c.b.a.a.d.o();

        for (int i = 0; i < lineDataSetList.size(); ++i) {
            c.b.a.a.d.p lineDataSet = lineDataSetList.get(i);
            lineDataSet.n0(Color.BLACK);
            lineDataSet.A0(1f);
            lineDataSet.H0(false);
            lineDataSet.I0(chartConfig.getCircleColor());
            lineDataSet.G0(0.2f);
            lineDataSet.J0(true);
            lineDataSet.I(false);
            lineDataSet.x0(false);
            lineDataSet.p0(true);
            lineDataSet.m0(c.b.a.a.c.g_2.a_2.LEFT);
            applyStyle(lineDataSet, chartConfig.getAxisStyle());

            lineData.a(lineDataSet);
        }

        return lineData;
    }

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
        chart.setAutoScaleMinMaxEnabled(false);
        chart.getLegend().g(false);
        chart.setExtraBottomOffset(0);
        chart.setDrawValueAboveBar(false);

        // Draw order is BAR then LINE. addRenderers adds its renderers in the same order.
        chart.setDrawOrder(new c.b.a.a.b.d_2.a_2[]{c.b.a.a.b.d_2.a_2.BAR, c.b.a.a.b.d_2.a_2.LINE});
        chart.setDragOffsetX(30);
    }

    private void setIndexSelector(AnimatedSleepChart chart, ChartConfig chartConfig) {
        chart.setXIndexSelector(chartConfig.createIndexSelector(chart));
    }

    /**
     * axisHeight adds both margins to the axis height, e.g. 40 + 8 + 12 = 60 px.
     */
    private void setViewportOffsets(AnimatedSleepChart chart, int xAxisHeight) {
        int axisHeight = xAxisHeight
                + context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_margin_bottom)
                + context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_margin_top);

        int leftOffset = context.getResources().getDimensionPixelSize(R.dimen.sleep_fragment_sliding_drawer_handle_width);
        float topOffset = resources.getDimension(R.dimen.chart_circle_radius_day);
        float rightOffset = 0;
        chart.P(rightOffset, topOffset, leftOffset, axisHeight);

        chart.getViewPortHandler().Q(1);
        chart.getViewPortHandler().N(1);
    }

    private void configureXAxis(AnimatedSleepChart chart, ChartConfig chartConfig) {
        c.b.a.a.c.f_2 xAxis = chart.getXAxis();
        xAxis.x(false);
        xAxis.I(c.b.a.a.c.f_2.a_2.BOTTOM);
        xAxis.y(true);
        xAxis.s = context.getResources().getDimensionPixelSize(R.dimen.chart_xaxis_height);
        Typeface mediumTypeface = Typeface.createFromAsset(context.getAssets(),
                resources.getString(R.string.font_sans_sc_medium));
        xAxis.j(mediumTypeface);
        xAxis.i(chartConfig.getValueTextColor());
        xAxis.h(viewPort.lightBlue);
        xAxis.w(false);
        xAxis.l(0);
    }

    private void configureXAxisRenderer(AnimatedSleepChart chart, ChartInteraction interaction,
                                        ChartConfig chartConfig) {
        ChartBounds bounds = chartConfig.getBounds();
        int idealAxisHeight = resources.getDimensionPixelSize(R.dimen.chart_xaxis_height);
        int yAxisTopMargin = resources.getDimensionPixelSize(R.dimen.chart_xaxis_margin_top);
        LabelConfig labelConfig = new LabelConfig(viewPort, bounds, 0.15f, idealAxisHeight, yAxisTopMargin);
        AxisLabelRenderer xAxisRenderer = new AxisLabelRenderer(
                chart.getViewPortHandler(), chart.getXAxis(), chart.d(c.b.a.a.c.g_2.a_2.LEFT),
                labelConfig);
        xAxisRenderer.setTextSize(resources.getDimensionPixelSize(R.dimen.chart_xaxis_text_size_alt));
        xAxisRenderer.setData(interaction);
        xAxisRenderer.setLabelOffset(chartConfig.getLabelOffset());
        chart.setXAxisRenderer(xAxisRenderer);
    }

    private void configureLeftAxis(AnimatedSleepChart chart) {
        c.b.a.a.c.g_2 leftAxis = chart.getAxisLeft();
        leftAxis.x(false);
        leftAxis.w(false);
        leftAxis.y(false);
        leftAxis.X(0f);

        // hides borders
        leftAxis.U(false);
    }

    private void configureRightAxis(AnimatedSleepChart chart) {
        c.b.a.a.c.g_2 rightAxis = chart.getAxisRight();
        rightAxis.x(false);
        rightAxis.w(false);
        rightAxis.y(false);
        rightAxis.X(0f);

        rightAxis.U(false);
    }

    /**
     * Stroke is 5 px, with 5 px dashes and 10 px gaps. The pattern repeats every 15 px, starting
     * at phase 0.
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
     * visibleDays sets the scales before the store is built. maxDate bounds the padded window.
     * date is the last day filled from records, or the day before it if that day has no record.
     */
    public AnimatedSleepChart buildChart(ChartConfig chartConfig,
                                         SortedMap<LocalDate, SleepSummary> data, LocalDate maxDate,
                                         LocalDate date, int visibleDays) {
        theme = dataProvider.calculate(visibleDays);
        chartData = chartBuilder.build(data, maxDate, date, theme, chartConfig.getPeriodLayout());

        AnimatedSleepChart chart = new AnimatedSleepChart(context, chartData, theme);
        setChartData(chart, chartConfig);
        configureChart(chart, chartConfig);

        return chart;
    }
}
