/*
 * Configures the month view: 25 indices per step with 36 visible, neither clipped nor centred. It
 * uses month-sized axis text, the week circle radius, the default axis style, a MonthPeriodLayout
 * and a MonthStrategy from the shared StrategyFactory.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstylezh.R;

public class MonthChartConfig extends AbstractChartSeries {
    /**
     * Passed to the factory so the month strategy shares this selection state.
     */
    ChartState state;
    StrategyFactory factory;

    public MonthChartConfig(Resources resources, ChartState state, StrategyFactory factory) {
        this.state = state;
        this.factory = factory;

        endX = resources.getDimension(R.dimen.chart_xaxis_text_size_month);
        // The month view takes the week circle radius as startX.
        startX = resources.getDimension(R.dimen.chart_circle_radius_week);

        // Border in the lighter visiblue_40, with the border radius shared with the week view.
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
        return 25;
    }

    @Override
    public int getVisibleCount() {
        return 36;
    }

    @Override
    public IndexSelector createRenderer(AnimatedSleepChart chart) {
        // Month selector settings; the first value, -2, equals the paddingX StrategyFactory gives
        // MonthStrategy.
        ChartRendererConfig config = new ChartRendererConfig(-2, 10, 2);
        return new MonthIndexSelector(chart, config);
    }

    @Override
    public ChartInteraction createInteraction(ChartDataStore adapter) {
        return factory.createMonthStrategy(adapter, state);
    }

    @Override
    public PeriodLayout createPeriodLayout() {
        return new MonthPeriodLayout();
    }

    @Override
    public ChartAxisStyle createAxisStyle() {
        // Uses the shared default style rather than the explicit sizes day and week pass.
        return ChartAxisStyle.DEFAULT;
    }

    @Override
    public boolean isClipped() {
        // Not clipped, unlike day and week.
        return false;
    }

    @Override
    public boolean isCentered() {
        return false;
    }

    @Override
    public float getIndexSpacing() {
        return 4;
    }

    @Override
    public float getHeaderSpacing() {
        return 4;
    }
}
