/*
 * Configures the day view of the sleep chart: one index per step with five visible, clipped and
 * not centred. It uses day-sized axis text and circle radius, a fixed period layout, and a
 * DayStrategy built by the shared StrategyFactory.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstylezh.R;

public class DayChartConfig extends AbstractChartSeries {
    /**
     * Handed unchanged to the StrategyFactory, so every strategy created here shares this
     * selection state.
     */
    ChartState state;
    StrategyFactory factory;

    public DayChartConfig(Resources resources, ChartState state, StrategyFactory factory) {
        this.state = state;
        this.factory = factory;

        // endX, startX and bounds are inherited fields; endX takes the day x-axis text size and
        // startX the day circle radius.
        endX = resources.getDimension(R.dimen.chart_xaxis_text_size_day);
        startX = resources.getDimension(R.dimen.chart_circle_radius_day);

        // Both colour arguments are the full visiblue, whereas week and month use the lighter
        // visiblue_40 for the border.
        this.bounds = createBounds(ResourcesCompat.getColor(resources, R.color.visiblue, null),
                ResourcesCompat.getColor(resources, R.color.visiblue, null),
                resources.getDimension(R.dimen.chart_xaxis_label_border_radius_day));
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

        return new ChartBounds(borderPaint,
                radius,
                0,
                0,
                0,
                0);
    }

    @Override
    public int getStepSize() {
        return 1;
    }

    @Override
    public int getVisibleCount() {
        return 5;
    }

    @Override
    public IndexSelector createRenderer(AnimatedSleepChart chart) {
        // Day selector settings; the first value, 2, equals the paddingX StrategyFactory gives
        // DayStrategy, where week and month use -2 for both.
        ChartRendererConfig config = new ChartRendererConfig(2, 10, .1f);
        return new DayIndexSelector(chart, config);
    }

    @Override
    public ChartInteraction createInteraction(ChartDataStore adapter) {
        // Delegates to createDayStrategy with this config's ChartState.
        return factory.createDayStrategy(adapter, state);
    }

    @Override
    public PeriodLayout createPeriodLayout() {
        return new FixedPeriodLayout();
    }

    @Override
    public ChartAxisStyle createAxisStyle() {
        return new ChartAxisStyle(7.5f, 7.5f, 0);
    }

    @Override
    public boolean isClipped() {
        return true;
    }

    @Override
    public boolean isCentered() {
        return false;
    }

    @Override
    public float getIndexSpacing() {
        return 15;
    }

    @Override
    public float getHeaderSpacing() {
        return 15;
    }
}
