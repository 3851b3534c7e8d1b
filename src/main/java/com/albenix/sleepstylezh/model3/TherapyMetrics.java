/*
 * Pressure statistics for a therapy summary, carried inside TherapySleepSummary and parceled as
 * part of it. Its eight doubles are written and read in one fixed order.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class TherapyMetrics implements Parcelable {
    public static final Creator<TherapyMetrics> CREATOR = new Creator<TherapyMetrics>() {
        @Override
        public TherapyMetrics createFromParcel(Parcel in) {
            return new TherapyMetrics(in);
        }

        @Override
        public TherapyMetrics[] newArray(int size) {
            return new TherapyMetrics[size];
        }
    };

    /**
     * Package-private so TherapySleepSummary can read the minimum, maximum, median and mean
     * directly. The private fields are only stored and parceled.
     */
    double minPressure;
    double maxPressure;
    private double avgPressure;
    private double p95Pressure;
    private double p5Pressure;
    private double pressureRange;
    double medianPressure;
    double meanPressure;

    /**
     * Stores every value as given, with no check that minimum ≤ median ≤ maximum or that the range
     * matches maximum minus minimum.
     */
    public TherapyMetrics(double minPressure, double maxPressure, double avgPressure, double p95Pressure, double p5Pressure, double pressureRange, double medianPressure, double meanPressure) {
        this.minPressure = minPressure;
        this.maxPressure = maxPressure;
        this.avgPressure = avgPressure;
        this.p95Pressure = p95Pressure;
        this.p5Pressure = p5Pressure;
        this.pressureRange = pressureRange;
        this.medianPressure = medianPressure;
        this.meanPressure = meanPressure;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight doubles in field order. TherapySleepSummary calls this in the middle of its
     * own stream, so the order here and in the Parcel constructor must stay identical.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.minPressure);
        dest.writeDouble(this.maxPressure);
        dest.writeDouble(this.avgPressure);
        dest.writeDouble(this.p95Pressure);
        dest.writeDouble(this.p5Pressure);
        dest.writeDouble(this.pressureRange);
        dest.writeDouble(this.medianPressure);
        dest.writeDouble(this.meanPressure);
    }

    /**
     * Reads the same eight doubles in the same order; a mismatch would shift every later value in
     * the enclosing summary's parcel.
     */
    public TherapyMetrics(Parcel in) {
        this.minPressure = in.readDouble();
        this.maxPressure = in.readDouble();
        this.avgPressure = in.readDouble();
        this.p95Pressure = in.readDouble();
        this.p5Pressure = in.readDouble();
        this.pressureRange = in.readDouble();
        this.medianPressure = in.readDouble();
        this.meanPressure = in.readDouble();
    }
}
