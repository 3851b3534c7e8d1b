/*
 * Single-session summary holding only the base fields, dispatched to
 * SleepSummaryBuilder.buildDailySummary. It parcels in the inherited base format.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class StandardSleepSummary extends SleepSummary {

    public static final Creator<StandardSleepSummary> CREATOR = new Creator<StandardSleepSummary>() {
        @Override
        public StandardSleepSummary createFromParcel(Parcel in) {
            // The anonymous subclass changes the runtime class, so the base equals treats a
            // parceled copy as unequal to the object it came from.
            return new StandardSleepSummary(in) {};
        }

        @Override
        public StandardSleepSummary[] newArray(int size) {
            return new StandardSleepSummary[size];
        }
    };

    /**
     * Takes the arguments in the base class's order and forwards them unchanged.
     */
    public StandardSleepSummary(LocalDate date, DateTime startTime, DateTime endTime, double averageLeak, double aveAhi, double totalHours, double humidity, boolean highLeak, boolean lowCompliedTime) {
        super(date, startTime, endTime, averageLeak, aveAhi, totalHours, humidity, highLeak, lowCompliedTime);
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        // Double dispatch: the builder overload for this type draws the daily chart.
        return summaryBuilder.buildDailySummary(this);
    }

    public StandardSleepSummary(Parcel in) {
        super(in);
    }

}
