/*
 * Receives chart x indices; ChartTapListener calls selectIndex once per single tap.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

public interface IndexSelector {

    void selectIndex(int xIndex);

    void hoverIndex(int xIndex);
}
