/*
 * Resolves four color resources once, in the constructor, into public int fields that chart code
 * can read without going back to Resources.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import android.content.res.Resources;

import com.albenix.sleepstylezh.R;

public class ChartColors {
    public final int visibleBlue;
    public final int opaqueBlack;
    public final int veryLightGray;
    public final int warmGray60;

    public ChartColors(Resources resources) {
        visibleBlue = loadColor(resources, R.color.visiblue);
        opaqueBlack = loadColor(resources, R.color.opaqueBlack);
        veryLightGray = loadColor(resources, R.color.veryLightGray);
        warmGray60 = loadColor(resources, R.color.warm_gray_60);
    }

    /**
     * A null theme resolves the color without theme attributes; ResourcesCompat covers the
     * API-level differences of Resources.getColor.
     */
    private final int loadColor(Resources resources, int resId) {
        return androidx.core.content.res.ResourcesCompat.getColor(resources, resId, null);
    }
}
