/*
 * Base record of one dated sleep summary: date, start and end times, leak, AHI, hours, humidity
 * and two flags, with ordering, equality, JSON and Parcel support. Subclasses choose a chart by
 * overriding accept, which passes the object to the matching SleepSummaryBuilder method. Ordering
 * and equality both look only at the date. Subclasses with extra fields must write them after
 * super.writeToParcel and read them after super(in), in the same order.
 */
package com.albenix.sleepstylezh.model3;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

import com.albenix.sleepstylezh.data.json.JsonFormatter;
import com.albenix.sleepstylezh.i.settings.DateTimeFormats;
import com.albenix.sleepstylezh.stories.therapy.sleep.ChartDataModel;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepSummaryBuilder;

public abstract class SleepSummary implements Parcelable, Comparable<SleepSummary> {
    public static final Creator<SleepSummary> CREATOR = new Creator<SleepSummary>() {
        @Override
        public SleepSummary createFromParcel(Parcel in) {
            // Anonymous subclass because the class is abstract. It restores only the base fields,
            // so an object rebuilt here has no subclass state and its accept throws.
            return new SleepSummary(in) {};
        }

        @Override
        public SleepSummary[] newArray(int size) {
            return new SleepSummary[size];
        }
    };

    /**
     * Package-private so code in this package, such as TherapySleepSummary, reads the fields
     * directly.
     */
    LocalDate date;
    DateTime startTime;
    DateTime endTime;
    double averageLeak;
    double aveAhi;
    double totalHours;
    double humidity;
    boolean highLeak;
    boolean lowCompliedTime;

    /**
     * Leaves every field at its default, including a null date.
     */
    SleepSummary() {}

    public SleepSummary(LocalDate date, DateTime startTime, DateTime endTime, double averageLeak, double aveAhi, double totalHours, double humidity, boolean highLeak, boolean lowCompliedTime) {
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.averageLeak = averageLeak;
        this.aveAhi = aveAhi;
        this.totalHours = totalHours;
        this.humidity = humidity;
        this.highLeak = highLeak;
        this.lowCompliedTime = lowCompliedTime;
    }

    /**
     * Compares by date only: two summaries for the same day compare as 0 whatever their other
     * values, so a TreeSet keeps only the first one added for that day. A null date on either side
     * throws.
     */
    @Override
    public int compareTo(SleepSummary summary) {
        return this.date.compareTo(summary.date);
    }

    public double getAveAhi() {
        return aveAhi;
    }

    public LocalDate getDate() {
        return date;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public double getHumidity() {
        return humidity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Runtime classes must match exactly, so a subclass and its parent, or a parceled
        // anonymous copy and a directly built object, are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        final SleepSummary that = (SleepSummary) o;
        // Uses LocalDate.isEqual, so two same-class summaries for one day are equal even when
        // their times or measurements differ.
        return date.isEqual(that.date);
    }

    public double getAverageLeak() {
        return averageLeak;
    }

    public double getTotalHours() {
        return totalHours;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public boolean isHighLeak() {
        return highLeak;
    }

    public boolean isLowCompliedTime() {
        return lowCompliedTime;
    }

    public void setEndTime(final DateTime endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(final DateTime startTime) {
        this.startTime = startTime;
    }

    /**
     * Prints the date with the app's date formatter and the times with its ISO UTC formatter.
     * JSONObject.put throws JSONException for a NaN or infinite double, for example a leak
     * computed as 0/0, and that is rethrown unchecked.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("Date", DateTimeFormats.dateFormatter().print(date));
            json.put("StartTime", DateTimeFormats.isoUtcFormatter().print(startTime));
            json.put("EndTime", DateTimeFormats.isoUtcFormatter().print(endTime));
            json.put("AverageLeak", averageLeak);
            json.put("AveAhi", aveAhi);
            json.put("TotalHours", totalHours);
            json.put("Humidity", humidity);
            json.put("IsHighLeak", highLeak);
            json.put("IsLowCompliedTime", lowCompliedTime);
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        return json;
    }

    /**
     * Default for classes that do not override it: it chooses no chart and throws.
     */
    public ChartDataModel accept(final SleepSummaryBuilder summaryBuilder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Built from toJson, so toString fails in the same cases that toJson does.
        return JsonFormatter.prettyPrint(toJson().toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order that the Parcel constructor reads back. Each boolean
     * goes as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(date);
        dest.writeSerializable(startTime);
        dest.writeSerializable(endTime);
        dest.writeDouble(averageLeak);
        dest.writeDouble(aveAhi);
        dest.writeDouble(totalHours);
        dest.writeDouble(humidity);
        dest.writeByte((byte) (highLeak ? 1 : 0));
        dest.writeByte((byte) (lowCompliedTime ? 1 : 0));
    }

    /**
     * Reads in exactly writeToParcel's order, and any nonzero byte reads as true. Protected so
     * subclasses can call it first and then read their own fields.
     */
    protected SleepSummary(Parcel in) {
        date = (LocalDate) in.readSerializable();
        startTime = (DateTime) in.readSerializable();
        endTime = (DateTime) in.readSerializable();
        averageLeak = in.readDouble();
        aveAhi = in.readDouble();
        totalHours = in.readDouble();
        humidity = in.readDouble();
        highLeak = in.readByte() != 0;
        lowCompliedTime = in.readByte() != 0;
    }
}
