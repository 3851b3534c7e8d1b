/*
 * Per-entry data that CircleLineRenderer reads to decide whether that entry's circle is drawn.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

public class EntryMarker {
    public final boolean showCircle;

    public EntryMarker(boolean showCircle) {
        this.showCircle = showCircle;
    }
}
