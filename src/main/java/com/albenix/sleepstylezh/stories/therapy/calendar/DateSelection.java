/*
 * Observable holder of the displayed year, month and day, plus a flag for title visibility.
 * setDate notifies every bound property at once, while setTitleVisible notifies a single one. All
 * fields start at zero, so isValid stays false until setDate stores a positive year and day.
 */
package com.albenix.sleepstylezh.stories.therapy.calendar;

public class DateSelection extends androidx.databinding.BaseObservable{
    private int year;
    private int month;
    private int day;
    private boolean titleVisible;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isValid() {
        return year > 0 && month >= 0 && day > 0;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        notifyPropertyChanged(41);
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        notifyChange();
    }
}
