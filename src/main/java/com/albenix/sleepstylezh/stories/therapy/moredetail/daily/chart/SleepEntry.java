package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import c.b.a.a.d.n;

/**
 * The EntryMarker payload lets CircleLineRenderer decide per point whether to draw a circle.
 */
public class SleepEntry extends n {
    /**
     * EntryBuilder passes the leak value first and the sample position second.
     */
    public SleepEntry(float x, int y, boolean showCircle) {
        super(x, y, new EntryMarker(showCircle));
    }
}
