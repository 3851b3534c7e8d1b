/*
 * Same state and Parcel format as TherapySleepSummary, but accept sends the object to
 * SleepSummaryBuilder.buildMonthlySummary. Both constructors are package-private, so outside this
 * package instances come only from CREATOR or from TherapySleepSummaryBuilderImpl.build.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class ExtendedTherapySleepSummary extends TherapySleepSummary {
    public static final Creator<ExtendedTherapySleepSummary> CREATOR = new Creator<ExtendedTherapySleepSummary>() {
        @Override
        public ExtendedTherapySleepSummary createFromParcel(Parcel in) {
            // Reads the base fields, then metrics, nightCount and modeIndex, matching the
            // inherited writeToParcel.
            return new ExtendedTherapySleepSummary(in);
        }

        @Override
        public ExtendedTherapySleepSummary[] newArray(int size) {
            return new ExtendedTherapySleepSummary[size];
        }
    };

    ExtendedTherapySleepSummary(Parcel in) {
        super(in);
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        // Double dispatch picks the monthly chart because the builder overload is chosen by this
        // object's type.
        return summaryBuilder.buildMonthlySummary(this);
    }

    /**
     * The parameter order differs from the parent's (humidity before aveAhi, modeIndex before
     * nightCount), and the super call maps each one to the right place; swapping two arguments of
     * the same type here would compile silently.
     */
    ExtendedTherapySleepSummary(LocalDate date, DateTime startTime, DateTime endTime, double averageLeak, double humidity, double aveAhi, double totalHours, boolean highLeak, boolean lowCompliedTime, TherapyMetrics metrics, int modeIndex, int nightCount) {
        super(date, startTime, endTime, averageLeak, aveAhi, totalHours, humidity, highLeak, lowCompliedTime, metrics, nightCount, modeIndex);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
