/*
 * Extends the base summary with pressure metrics, a night count and a mode index for records that
 * cover one or more nights. The per-night getters divide the base totals by nightCount and return
 * 0 when nightCount is not positive. accept throws here, so charts come only from the subclasses
 * that override it. Its Parcel format is the base fields, then the metrics block, then nightCount
 * and modeIndex.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class TherapySleepSummary extends SleepSummary {
    public static final Creator<TherapySleepSummary> CREATOR = new Creator<TherapySleepSummary>() {
        @Override
        public TherapySleepSummary createFromParcel(Parcel in) {
            // Reads the base fields, metrics and counts, but the result's accept throws, so the
            // subclass CREATORs are needed to restore chart dispatch.
            return new TherapySleepSummary(in);
        }

        @Override
        public TherapySleepSummary[] newArray(int size) {
            return new TherapySleepSummary[size];
        }
    };

    /**
     * Must be non-null for parceling and for every pressure getter, since both dereference it.
     */
    private TherapyMetrics metrics;
    private int nightCount;
    private int modeIndex;

    public TherapySleepSummary(LocalDate date, DateTime startTime, DateTime endTime, double averageLeak, double aveAhi, double totalHours,
                               double humidity,
                               boolean highLeak,
                               boolean lowCompliedTime, TherapyMetrics metrics, int nightCount, int modeIndex ) {
        // The base fields are set first; the three extra fields come from the last three
        // parameters, with nightCount before modeIndex.
        super(date, startTime, endTime, averageLeak, aveAhi, totalHours, humidity, highLeak, lowCompliedTime);
        this.metrics = metrics;
        this.nightCount = nightCount;
        this.modeIndex = modeIndex;
    }

    @Override
    public boolean isHighLeak() {
        return highLeak;
    }

    @Override
    public boolean isLowCompliedTime() {
        return lowCompliedTime;
    }

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        // Throws on purpose, so only the subclasses that override accept produce a chart.
        throw new UnsupportedOperationException();
    }


    /**
     * Example: aveAhi 12 over nightCount 3 gives 4. A nightCount of 0 or less returns 0, so an
     * empty range shows 0 instead of NaN or infinity.
     */
    public double getAhiPerNight() {
        return getNightCount() > 0 ? aveAhi / nightCount : 0;
    }

    public double getAverageLeakPerNight() {
        return getNightCount() > 0 ? averageLeak / nightCount : 0;
    }

    public double getHoursPerNight() {
        return nightCount > 0 ? totalHours / nightCount : 0;
    }

    /**
     * getAverageUsage, getAverageMaskSeal and getAverageEvents return the hours, leak and AHI
     * per-night values, so they follow the same zero-night rule.
     */
    public double getAverageUsage() {
        return getHoursPerNight();
    }

    public double getAverageMaskSeal() {
        return getAverageLeakPerNight();
    }

    public double getAverageEvents() {
        return getAhiPerNight();
    }

    /**
     * Example: humidity 6 over 2 nights gives 3; 0 nights gives 0.
     */
    public double getAverageHumidity() {
        return nightCount > 0 ? humidity / nightCount : 0;
    }

    /**
     * The summaries record no temperature, so the detail pages show 0.
     */
    public double getAverageTemperature() {
        return 0;
    }

    public double getMedianPressure() {
        // Reads straight from metrics, so a summary built without metrics throws here.
        return metrics.medianPressure;
    }

    public double getMinPressure() {
        return metrics.minPressure;
    }

    public double getMeanPressure() {
        return metrics.meanPressure;
    }

    public double getMaxPressure() {
        return metrics.maxPressure;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public int getNightCount() {
        return nightCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is base fields, metrics, nightCount, then modeIndex; the Parcel constructor reads
        // in the same sequence.
        super.writeToParcel(dest, flags);
        this.metrics.writeToParcel(dest, flags);
        dest.writeInt(this.nightCount);
        dest.writeInt(this.modeIndex);
    }

    TherapySleepSummary(Parcel in) {
        super(in);
        // Reads the metrics inline from the same parcel right after the base fields, so the eight
        // doubles must directly follow them.
        this.metrics = TherapyMetrics.CREATOR.createFromParcel(in);
        this.nightCount = in.readInt();
        this.modeIndex = in.readInt();
    }
}
