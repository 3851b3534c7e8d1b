// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Base of the renderers: the view port and the range of x-indices on screen. */
public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;
    /** Lowest x-index to draw. */
    protected int mMinX = 0;
    /** Highest x-index to draw. */
    protected int mMaxX = 0;

    public Renderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets mMinX/mMaxX to the visible x-indices, widened to multiples of the modulus. */
    public void calcXBounds(BarLineScatterCandleBubbleDataProvider chart, int xAxisModulus) {
        int mod = Math.max(xAxisModulus, 1);
        int low = chart.getLowestVisibleXIndex();
        int high = chart.getHighestVisibleXIndex();
        // Unlike MPAndroidChart, neither end is widened by one more modulus step: low 5, high 12
        // and modulus 4 give 4 and 12.
        mMinX = Math.max((low / mod) * mod, 0);
        mMaxX = Math.min(((high + mod - 1) / mod) * mod, (int) chart.getXChartMax());
        mMaxX = Math.max(mMaxX, mMinX);
    }
}
