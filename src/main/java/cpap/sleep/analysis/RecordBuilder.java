/*
 * Mutable accumulator for one PressureRecord. Each setter overwrites one field, so the last value
 * set wins. build copies every field into a new PressureRecord in a fixed positional order. Fields
 * never set reach the record as null for the time and 0.0 for each number. build does not reset
 * the builder, so reusing it carries earlier values into the next record unless every setter is
 * called again.
 */
package cpap.sleep.analysis;

import org.joda.time.DateTime;

/**
 * Collects one summary session's values as RecordParser meets them, in any order.
 */
public class RecordBuilder {
    private DateTime time;
    private double runTime;
    private double compliedTime;
    private double pressure;
    private double averagePressure;
    private double comfort;
    private double averageLeak;
    private double apneaIndex;
    private double hypopneaIndex;
    private double capneaIndex;
    private double chypopneaIndex;
    private double timeExcessiveLeak;

    public void setTime(DateTime time) { this.time = time; }

    public void setRunTime(double runTime) { this.runTime = runTime; }

    public void setCompliedTime(double compliedTime) { this.compliedTime = compliedTime; }

    public void setPressure(double pressure) { this.pressure = pressure; }

    public void setAveragePressure(double averagePressure) { this.averagePressure = averagePressure; }

    public void setComfort(double comfort) { this.comfort = comfort; }

    public void setAverageLeak(double averageLeak) { this.averageLeak = averageLeak; }

    public void setApneaIndex(double apneaIndex) { this.apneaIndex = apneaIndex; }

    public void setHypopneaIndex(double hypopneaIndex) { this.hypopneaIndex = hypopneaIndex; }

    public void setCapneaIndex(double capneaIndex) { this.capneaIndex = capneaIndex; }

    public void setChypopneaIndex(double chypopneaIndex) { this.chypopneaIndex = chypopneaIndex; }

    public void setTimeExcessiveLeak(double timeExcessiveLeak) { this.timeExcessiveLeak = timeExcessiveLeak; }

    /**
     * The time with excessive leak is the record's extra value.
     */
    public PressureRecord build() {
        // Every argument except the time is a double passed by position, so swapping two of them
        // still compiles. The order has to match PressureRecord's constructor parameters.
        return new PressureRecord(time, runTime, compliedTime, pressure, averagePressure, comfort,
                averageLeak, apneaIndex, hypopneaIndex, capneaIndex, chypopneaIndex, timeExcessiveLeak);
    }
}
