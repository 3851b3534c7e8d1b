// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/** A chart holding bar data. */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();
}
