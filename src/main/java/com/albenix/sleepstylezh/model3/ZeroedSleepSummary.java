/*
 * Placeholder summary for a date, dispatched to buildRangeSummary. Its values come from the date
 * alone, and it parcels in the inherited base format.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class ZeroedSleepSummary extends SleepSummary {
    public static final Creator<ZeroedSleepSummary> CREATOR = new Creator<ZeroedSleepSummary>() {
        @Override
        public ZeroedSleepSummary createFromParcel(Parcel in) {
            // The anonymous subclass means a parceled copy has a different runtime class and is
            // never equal to a directly built ZeroedSleepSummary.
            return new ZeroedSleepSummary(in) {};
        }

        @Override
        public ZeroedSleepSummary[] newArray(int size) {
            return new ZeroedSleepSummary[size];
        }
    };

    public ZeroedSleepSummary(LocalDate date) {
        // Start and end are both the start of the given day, so the span is zero length. The
        // numbers are 0, highLeak is false and lowCompliedTime is true. The date is dereferenced
        // here, so a null date throws.
        super(date, date.toDateTimeAtStartOfDay(), date.toDateTimeAtStartOfDay(), 0, 0, 0, 0, false, true);
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        return summaryBuilder.buildRangeSummary(this);
    }

    public ZeroedSleepSummary(Parcel in) {
        super(in);
    }
}
