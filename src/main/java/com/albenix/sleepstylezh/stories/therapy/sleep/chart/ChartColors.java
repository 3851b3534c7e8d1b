/*
 * Resolves the chart's blue and orange colours once from Resources, each in a full and a lighter
 * _40 variant, and returns the full or light one depending on a flag.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.albenix.sleepstylezh.R;

public class ChartColors {
    public final int lightBlue, blue;
    public final int lightOrange, orange;

    public ChartColors(Resources resources) {
        lightBlue = resolveColor(resources, R.color.visiblue_40);
        blue = resolveColor(resources, R.color.visiblue);

        lightOrange = resolveColor(resources, R.color.orange_40);
        orange = resolveColor(resources, R.color.orange);
    }

    private final int resolveColor(Resources resources, int id) {
        return ResourcesCompat.getColor(resources, id, null);
    }

    /**
     * true gives the full colour and false the light one; the bar renderer passes its selection
     * flag here.
     */
    public final int getBlueColor(boolean isFilled) { return isFilled ? blue : lightBlue; }

    public final int getOrangeColor(boolean isFilled) {
        return isFilled ? orange : lightOrange;
    }
}
