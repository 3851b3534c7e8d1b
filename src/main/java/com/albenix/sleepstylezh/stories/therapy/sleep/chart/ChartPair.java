/*
 * Holds one LayoutInsets and one LayoutPadding, set in the constructor and read through getFirst
 * and getSecond; there are no setters.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public class ChartPair {

    private LayoutInsets first;

    private LayoutPadding second;

    public ChartPair(LayoutInsets layoutInsets, LayoutPadding layoutPadding) {
        this.first = layoutInsets;
        this.second = layoutPadding;
    }

    public LayoutInsets getFirst() {
        return first;
    }

    public LayoutPadding getSecond() {
        return second;
    }
}
