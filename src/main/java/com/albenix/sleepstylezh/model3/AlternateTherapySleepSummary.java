/*
 * Adds no state of its own to TherapySleepSummary and only changes which chart it asks for: accept
 * passes the object to SleepSummaryBuilder.buildWeeklySummary. Parceling reuses the parent's
 * format unchanged, so CREATOR reads back exactly what writeToParcel wrote.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class AlternateTherapySleepSummary extends TherapySleepSummary {
    /**
     * Rebuilds through the Parcel constructor, so the base fields, metrics, nightCount and
     * modeIndex all come back in the order the parent wrote them.
     */
    public static final Creator<AlternateTherapySleepSummary> CREATOR = new Creator<AlternateTherapySleepSummary>() {
        @Override
        public AlternateTherapySleepSummary createFromParcel(Parcel in) {
            return new AlternateTherapySleepSummary(in);
        }

        @Override
        public AlternateTherapySleepSummary[] newArray(int size) {
            return new AlternateTherapySleepSummary[size];
        }
    };

    public AlternateTherapySleepSummary(Parcel in) {
        super(in);
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        // Double dispatch: the builder chooses its output by this object's type, and here that is
        // the weekly chart.
        return summaryBuilder.buildWeeklySummary(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Takes humidity before aveAhi and modeIndex before nightCount, unlike the parent, and the
     * super call reorders them; callers must follow this order and not the parent's.
     */
    AlternateTherapySleepSummary(LocalDate date, DateTime startTime, DateTime endTime, double averageLeak, double humidity, double aveAhi, double totalHours, boolean highLeak, boolean lowCompliedTime, TherapyMetrics metrics, int modeIndex, int nightCount) {
        super(date, startTime, endTime, averageLeak, aveAhi, totalHours, humidity, highLeak, lowCompliedTime, metrics, nightCount, modeIndex);
    }
}
