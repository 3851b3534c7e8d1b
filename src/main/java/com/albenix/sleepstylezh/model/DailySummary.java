/*
 * Built from a bitmap path, a news date and a title.
 */
package com.albenix.sleepstylezh.model;

import org.joda.time.LocalDate;

public class DailySummary {

    public DailySummary(String bitmapPath, LocalDate newsDate, String newsTitle) {
    }
}
