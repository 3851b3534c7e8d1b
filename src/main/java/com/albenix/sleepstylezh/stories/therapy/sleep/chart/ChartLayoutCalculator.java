/*
 * Computes the ChartScales that size and place the chart's series, from dimension resources and a
 * drawer offset. calculate chains the helpers in turn: fixed margins, their extents, a row height
 * of a quarter of the free space, then scales from the margins and height and offsets from the
 * height. It finishes with margin times scale plus offset on each axis.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstylezh.R;

public class ChartLayoutCalculator {
    private final Resources resources;

    public ChartLayoutCalculator(Context context) {
        this.resources = context.getResources();
    }

    /**
     * Rejects NaN, both infinities, zero and negatives, so only finite values above 0 pass.
     */
    private boolean isValidPositive(float value) {
        return (!Float.isInfinite(value) && !Float.isNaN(value)) && Float.compare(value, 0f) > 0;
    }

    /**
     * @return {@link ChartScales} all of the values required
     */
    public ChartScales calculate(int drawerOffset) {
        float drawerMargin = resources.getDimension(R.dimen.sleep_fragment_sliding_drawer_bottom_margin);
        float circleSize = resources.getDimension(R.dimen.chart_circle_radius_day);

        ChartPair margins = defaultMargins();

        ChartPadding2 extent = computeExtent(margins);
        // A height of 0 or less, from a drawer offset too small for the axis and margins, makes
        // createScale throw IllegalArgumentException.
        float height = computeHeight(drawerOffset);
        LayoutScale scale = createScale(margins, height, circleSize);

        LayoutOffset offset = createPadding(height, drawerMargin, circleSize);

        BarScale combined = combineOffsets(margins, extent, scale, offset);

        return new ChartScales(margins, extent, offset, scale, combined);
    }

    /**
     * Each axis is margin maximum times scale plus offset; for example a maximum of 120, scale 1.5
     * and offset 350 give 530.
     */
    BarScale combineOffsets(ChartPair margins, ChartPadding2 extent, LayoutScale scale, LayoutOffset offset) {
        float top = margins.getFirst()
                .getY() * scale.getY() + offset.getY();
        float right = margins.getFirst()
                .getX() * scale.getX() + offset.getX();
        float bottom = margins.getFirst()
                .getZ() * scale.getZ() + offset.getZ();
        return new BarScale(top, right, bottom);
    }

    public ChartPair defaultMargins() {
        // Maxima go first in the pair and zero minima second, so each extent equals its maximum.
        LayoutInsets insets = new LayoutInsets(120, 40, 10);
        LayoutPadding paddings = new LayoutPadding(0, 0, 0);
        return new ChartPair(insets, paddings);
    }

    LayoutOffset createPadding(float d, float margin, float circle) {
        if (!isValidPositive(d) || !isValidPositive(margin))
            throw new IllegalArgumentException("All parameters should be positive doubles");
        // Example: d 100, margin 20, circle 10 give 300 + 20 + 20 + 10 = 350, 200 + 20 + 10 = 230,
        // then 0 and 100; circle itself is not checked.
        return new LayoutOffset((3 * d) + margin + margin + circle, (2 * d) + margin + circle, 0, d);
    }

    // Difference between the first and the second values of the pair
    ChartPadding2 computeExtent(ChartPair margins) {
        float y = margins.getFirst()
                .getY() - margins.getSecond()
                .getY();
        float x = margins.getFirst()
                .getX() - margins.getSecond()
                .getX();
        float z = margins.getFirst()
                .getZ() - margins.getSecond()
                .getZ();

        return new ChartPadding2(y, x, z);
    }

    float computeHeight(int drawerOffset) {
        float xtitle = resources.getDimension(R.dimen.chart_xaxis_height);
        float xmargins =
                resources.getDimension(R.dimen.chart_xaxis_margin_top) + resources.getDimension(R.dimen.chart_xaxis_margin_bottom);
        float graphOffset = resources.getDimension(R.dimen.sleep_fragment_sliding_drawer_bottom_margin);
        float circle = resources.getDimension(R.dimen.chart_circle_radius_day);

        // A quarter of what remains after the x-axis title, its margins and two drawer margins:
        // 1000 - 40 - 20 - 2 * 30 = 880 gives 220.
        return (drawerOffset - xtitle - xmargins - 2 * graphOffset) / 4;
    }

    LayoutScale createScale(ChartPair margins, float height, float circle) throws IllegalArgumentException {
        float mnv = margins.getFirst()
                .getY();
        float mnd = margins.getFirst()
                .getX();
        float mnk = margins.getFirst()
                .getZ();
        float pc = 2 * circle;

        if (!isValidPositive(mnv) || !isValidPositive(mnd) || !isValidPositive(mnk) || !isValidPositive(height))
            throw new IllegalArgumentException("Only positive integers are valid for maxima");

        // Height minus one circle diameter is spread over the first two maxima, and twice the
        // height over the third. With height 200 and circle 10, a maximum of 120 gives (200 - 20)
        // / 120 = 1.5 and a maximum of 10 gives 400 / 10 = 40.
        return new LayoutScale((height - pc) / mnv, (height - pc) / mnd, (2 * height) / mnk);
    }
}
