/*
 * Configures the week view: five indices per step with nine visible, clipped and centred. It uses
 * week-sized axis text and circle radius, axis style 4.5/4.5/0, a WeekPeriodLayout and a
 * WeekStrategy from the shared StrategyFactory.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstylezh.R;

public class WeekChartConfig extends AbstractChartSeries {
    /**
     * Passed to the factory so the week strategy shares this selection state.
     */
    ChartState state;
    StrategyFactory factory;

    public WeekChartConfig(Resources resources, ChartState state, StrategyFactory factory) {
        this.state = state;
        this.factory = factory;

        endX = resources.getDimension(R.dimen.chart_xaxis_text_size_week);
        startX = resources.getDimension(R.dimen.chart_circle_radius_week);

        // Border in the lighter visiblue_40, with the border radius shared with the month view.
        this.bounds = createBounds(ResourcesCompat.getColor(resources, R.color.visiblue_40, null),
                ResourcesCompat.getColor(resources, R.color.visiblue, null),
                resources.getDimension(R.dimen.chart_xaxis_label_border_radius_week_month));
    }

    /**
     * Returns a ChartBounds with an anti-aliased stroke paint of width 3 in the border colour, the
     * radius, and four zero values.
     */
    private ChartBounds createBounds(int border, int fill, float radius) {
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(border);
        borderPaint.setStrokeWidth(3);

        Paint fillPaint = new Paint(borderPaint);
        fillPaint.setColor(fill);

        return new ChartBounds(borderPaint,
                radius,
                0,
                0,
                0,
                0);
    }

    @Override
    public int getStepSize() {
        return 5;
    }

    @Override
    public int getVisibleCount() {
        return 9;
    }

    @Override
    public IndexSelector createRenderer(AnimatedSleepChart chart) {
        // Week selector settings; the first value, -2, equals the paddingX StrategyFactory gives
        // WeekStrategy.
        ChartRendererConfig config = new ChartRendererConfig(-2, 10, .2f);
        return new WeekIndexSelector(chart, config);
    }

    @Override
    public ChartInteraction createInteraction(ChartDataStore adapter) {
        return factory.createWeekStrategy(adapter, state);
    }

    @Override
    public PeriodLayout createPeriodLayout() {
        return new WeekPeriodLayout();
    }

    @Override
    public ChartAxisStyle createAxisStyle() {
        return new ChartAxisStyle(4.5f, 4.5f, 0);
    }

    @Override
    public boolean isClipped() {
        return true;
    }

    @Override
    public boolean isCentered() {
        // The only one of the three period configs that returns true here.
        return true;
    }

    @Override
    public float getIndexSpacing() {
        return 8;
    }

    @Override
    public float getHeaderSpacing() {
        return 8;
    }
}
