/*
 * Line chart entry whose data is an EntryMarker, so CircleLineRenderer can read showCircle for it;
 * the first argument becomes the entry's value and the second its index.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import com.github.mikephil.charting.data.Entry;

public class SleepEntry extends Entry {
    public SleepEntry(float x, int y, boolean showCircle) {
        super(x, y, new EntryMarker(showCircle));
    }
}
