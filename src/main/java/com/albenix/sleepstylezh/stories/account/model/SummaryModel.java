/*
 * Observable summary for data binding, holding a name, a detail, a time in milliseconds and a
 * number of hours, plus optional formatters. The getters turn the time and hours into display
 * text, using the formatters when set and fallbacks otherwise. Setters for those inputs raise
 * property notifications so bound views refresh.
 */
package com.albenix.sleepstylezh.stories.account.model;

import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;

import java.util.Date;

import org.joda.time.DateTime;

import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.TimeAgoFormatter;

public class SummaryModel extends BaseObservable {


    private String name;
    private long timeMillis;
    private TimeAgoFormatter relativeFormatter;
    private String detail;
    private HoursMinutesFormatter hoursFormatter;
    private double hours;

    public SummaryModel() {

    }


    /**
     * Without a formatter, DateUtils gives text relative to now at minute resolution, so a time
     * five minutes back reads as 5 minutes ago. timeMillis is 0, the Unix epoch, until it is set.
     */
    public CharSequence getRelativeTime() {
        if (relativeFormatter != null) {
            return relativeFormatter.formatRelative(new DateTime(timeMillis), DateTime.now());
        } else {
            return DateUtils.getRelativeTimeSpanString(timeMillis, new Date().getTime(), DateUtils.MINUTE_IN_MILLIS);
        }
    }

    /**
     * Returns an empty string until a formatter is set, whatever the value of hours.
     */
    public CharSequence getHoursText() {
        if (hoursFormatter != null) {
            return hoursFormatter.formatHours(hours);
        } else {
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public void setHoursFormatter(HoursMinutesFormatter formatter) {
        hoursFormatter = formatter;
        notifyPropertyChanged(15);
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        notifyPropertyChanged(30);
        notifyPropertyChanged(14);
    }

    public void setName(String name) {
        this.name = name;

    }

    public void setRelativeFormatter(TimeAgoFormatter formatter) {
        this.relativeFormatter = formatter;
        notifyPropertyChanged(15);
    }

    public void setDetail(String detail) {
        this.detail = detail;

    }


    /**
     * hours is stored as a raw double and becomes text only through getHoursText.
     */
    public void setHours(double hours) {
        this.hours = hours;
        notifyPropertyChanged(52);
        notifyPropertyChanged(15);
    }
}
