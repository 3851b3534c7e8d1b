/*
 * Placeholder summary for a date, dispatched to buildSessionSummary. Its fixed values come from
 * the date alone, and it parcels with the inherited base format.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class BlankSleepSummary extends SleepSummary {

    public static final Creator<BlankSleepSummary> CREATOR = new Creator<BlankSleepSummary>() {
        @Override
        public BlankSleepSummary createFromParcel(Parcel in) {
            // The anonymous subclass gives the result a different runtime class, so the base
            // equals treats it as unequal to a directly built BlankSleepSummary for the same day.
            return new BlankSleepSummary(in) {};
        }

        @Override
        public BlankSleepSummary[] newArray(int size) {
            return new BlankSleepSummary[size];
        }
    };

    public BlankSleepSummary(LocalDate date) {
        // Start and end are both the start of the given day, giving a zero-length span. The four
        // numbers are 0, highLeak is false and lowCompliedTime is true. The date is dereferenced
        // here, so a null date throws.
        super(date, date.toDateTimeAtStartOfDay(), date.toDateTimeAtStartOfDay(), 0, 0, 0, 0, false, true);
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        return summaryBuilder.buildSessionSummary(this);
    }

    public BlankSleepSummary(Parcel in) {
        super(in);
    }
}
