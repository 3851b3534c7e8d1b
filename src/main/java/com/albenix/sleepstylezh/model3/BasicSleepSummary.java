/*
 * The summary type dispatched to buildNoDataSummary; it carries only the base fields and parcels
 * them in the base format.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;

import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public class BasicSleepSummary extends SleepSummary {
    public static final Creator<BasicSleepSummary> CREATOR = new Creator<BasicSleepSummary>() {
        @Override
        public BasicSleepSummary createFromParcel(Parcel in) {
            // The empty braces create an anonymous subclass, so an unparceled object's getClass is
            // not BasicSleepSummary, and the base equals finds it unequal to one made with new,
            // even for the same date.
            return new BasicSleepSummary(in) {};
        }

        @Override
        public BasicSleepSummary[] newArray(int size) {
            return new BasicSleepSummary[size];
        }
    };

    /**
     * Leaves date null, and compareTo and equals both dereference it, so such an object must not
     * be compared or sorted.
     */
    public BasicSleepSummary() {}

    @Override
    public ChartDataModel accept(SleepSummaryBuilder summaryBuilder) {
        return summaryBuilder.buildNoDataSummary(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public BasicSleepSummary(Parcel in) {
        super(in);
    }
}
