/*
 * Gathers therapy summary fields through chained calls and builds an ExtendedTherapySleepSummary,
 * whose accept asks for the monthly chart. Each with* method from TherapySleepSummaryBuilder
 * forwards to the matching set* method, so both chains fill the same private fields. The with*
 * methods return the interface type and the set* methods return this class. Unset fields keep Java
 * defaults until build reads them.
 */
package com.albenix.sleepstylezh.model3;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class TherapySleepSummaryBuilderImpl implements TherapySleepSummaryBuilder {
    private LocalDate date;
    private DateTime startTime;
    private DateTime endTime;
    private double averageLeak;
    private double humidity;
    private double aveAhi;
    private double totalHours;
    private boolean highLeak;
    private boolean lowCompliedTime;
    /**
     * Passed to the summary by reference; it must be set before the summary is parceled or asked
     * for a pressure, since both read it directly.
     */
    private TherapyMetrics metrics;
    private int modeIndex;
    /**
     * Left at 0, it makes every per-night average of the built summary return 0.
     */
    private int nightCount;

    /**
     * Example: withTotalHours(30).withNightCount(5).build() gives a summary with getHoursPerNight
     * 30 / 5 = 6.
     */
    @Override
    public TherapySleepSummaryBuilder withMetrics(final TherapyMetrics metrics) {
        setMetrics(metrics);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withNightCount(final int nightCount) {
        setNightCount(nightCount);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withHighLeak(final boolean highLeak) {
        setHighLeak(highLeak);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withTotalHours(final double totalHours) {
        setTotalHours(totalHours);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withLowCompliedTime(final boolean lowCompliedTime) {
        setLowCompliedTime(lowCompliedTime);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withDate(final LocalDate date) {
        setDate(date);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withAverageLeak(final double averageLeak) {
        setAverageLeak(averageLeak);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withAveAhi(final double aveAhi) {
        setAveAhi(aveAhi);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withStartTime(final DateTime startTime) {
        setStartTime(startTime);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withHumidity(final double humidity) {
        setHumidity(humidity);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withEndTime(final DateTime endTime) {
        setEndTime(endTime);
        return this;
    }

    @Override
    public TherapySleepSummaryBuilder withModeIndex(final int modeIndex) {
        setModeIndex(modeIndex);
        return this;
    }

    /**
     * Uses the current field values and keeps them, so later builds repeat them and share one
     * metrics object. Arguments follow ExtendedTherapySleepSummary's order, with humidity before
     * aveAhi and modeIndex before nightCount.
     */
    @Override
    public ExtendedTherapySleepSummary build() {
        return new ExtendedTherapySleepSummary(date, startTime, endTime, averageLeak, humidity, aveAhi, totalHours, highLeak, lowCompliedTime, metrics, modeIndex, nightCount);
    }


    /**
     * Every set* method stores its value unchecked and returns this concrete builder, so setters
     * can be chained without casting back from the interface type.
     */
    public TherapySleepSummaryBuilderImpl setHumidity(double humidity) {
        this.humidity = humidity;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setDate(LocalDate date) {
        this.date = date;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setEndTime(DateTime endTime) {
        this.endTime = endTime;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setTotalHours(double totalHours) {
        this.totalHours = totalHours;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setHighLeak(boolean highLeak) {
        this.highLeak = highLeak;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setLowCompliedTime(boolean lowCompliedTime) {
        this.lowCompliedTime = lowCompliedTime;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setAverageLeak(double averageLeak) {
        this.averageLeak = averageLeak;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setNightCount(int nightCount) {
        this.nightCount = nightCount;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setAveAhi(double aveAhi) {
        this.aveAhi = aveAhi;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setStartTime(DateTime startTime) {
        this.startTime = startTime;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setMetrics(TherapyMetrics metrics) {
        this.metrics = metrics;
        return this;
    }

    public TherapySleepSummaryBuilderImpl setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
        return this;
    }
}
