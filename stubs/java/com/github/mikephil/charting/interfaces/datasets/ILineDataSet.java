// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/** What the line renderers read from a line data set. */
public interface ILineDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
    float getCubicIntensity();

    boolean isDrawCubicEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCirclesEnabled();

    int getCircleHoleColor();

    boolean isDrawCircleHoleEnabled();

    DashPathEffect getDashPathEffect();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
