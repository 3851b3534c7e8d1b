// Stand-in data for the CPAP device stand-in: one recorded therapy session.
package com.albenix.sleepstylezh.stubs.device;

import org.joda.time.DateTime;

/**
 * Stand-in data: one therapy session a CPAP device recorded. Times are in hours, pressures in
 * cmH2O, leak in L/min; leakSamples holds the leak of each 2-minute step from the start.
 */
public class TherapySession {
    public final DateTime start;
    public final double runHours;
    public final double compliedHours;
    public final double setPressure;
    public final double averagePressure;
    public final double comfort;
    public final double averageLeak;
    public final double apneaIndex;
    public final double hypopneaIndex;
    public final double centralApneaIndex;
    public final double centralHypopneaIndex;
    public final double excessiveLeakTime;
    public final double[] leakSamples;

    public TherapySession(DateTime start, double runHours, double compliedHours, double setPressure,
            double averagePressure, double comfort, double averageLeak, double apneaIndex,
            double hypopneaIndex, double centralApneaIndex, double centralHypopneaIndex,
            double excessiveLeakTime, double... leakSamples) {
        this.start = start;
        this.runHours = runHours;
        this.compliedHours = compliedHours;
        this.setPressure = setPressure;
        this.averagePressure = averagePressure;
        this.comfort = comfort;
        this.averageLeak = averageLeak;
        this.apneaIndex = apneaIndex;
        this.hypopneaIndex = hypopneaIndex;
        this.centralApneaIndex = centralApneaIndex;
        this.centralHypopneaIndex = centralHypopneaIndex;
        this.excessiveLeakTime = excessiveLeakTime;
        this.leakSamples = leakSamples;
    }
}
