/*
 * Creates a new EntryBuilder holding the two given labels on each call.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

public class EntryBuilderFactory {
    public EntryBuilder createBuilder(String firstLabel, String laterLabel) {
        return new EntryBuilder(firstLabel, laterLabel);
    }
}
