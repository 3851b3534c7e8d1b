/*
 * Bundles the colors, dash paint and label formatter that are handed together to the renderer
 * builder.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Paint;

public class ChartParams {
    public final ChartColors viewPort;
    public final Paint paint;
    public final ChartLabelFormatter axisHelper;

    public ChartParams(ChartColors viewPort, Paint paint, ChartLabelFormatter axisHelper) {
        this.viewPort = viewPort;
        this.paint = paint;
        this.axisHelper = axisHelper;
    }
}
