/*
 * Holds one detail page's header values as a data-binding observable: three strings, an int and
 * three doubles, each settable under several names. Most setters store the value and then call
 * notifyPropertyChanged with a fixed binding id, so bound views re-read the getters. setWeight,
 * setDuration and setCount store without notifying, while setMaskSeal, setHumidity and setHighLeak
 * write those same fields and do notify. The alias setters at the bottom forward to the core
 * setters, so each shared field holds whichever value any of its names set last.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail;

import androidx.databinding.BaseObservable;

public class DetailHeader extends BaseObservable {

    /**
     * Null until set; getLabel and getDetail turn null into an empty string, so bindings never
     * receive null for it.
     */
    private String label;
    private String subtitle;
    private int count;
    private String note;

    private double score;
    private double weight;
    private double duration;

    public double getScore() {
        return score;
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    /**
     * Unlike getLabel and getNote, this returns null when no subtitle was set.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public double getWeight() {
        return weight;
    }

    public double getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note != null ? note : "";
    }

    public void setScore(double score) {
        this.score = score;
        notifyPropertyChanged(3);
    }

    // The caption value is not kept; observers are only notified.
    public void setCaption(String captionStr) {
        notifyPropertyChanged(7);
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(20);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(25);
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(49);
    }

    // The names the detail pages and their bindings use for the same values: ahi (3) is the
    // score, maskLeak (31) the weight, maskLeakCondition (32) the count, value (25) the subtitle,
    // detail (20) the label and humidity (26) the duration.
    public double getAhi() {
        return score;
    }

    public double getMaskLeak() {
        return weight;
    }

    public double getLeak() {
        return weight;
    }

    public int getMaskLeakCondition() {
        return count;
    }

    public String getValue() {
        return subtitle;
    }

    public String getTitle() {
        return subtitle;
    }

    public String getDetail() {
        return getLabel();
    }

    public double getHumidity() {
        return duration;
    }

    /**
     * Three setters share the subtitle: setTitle("7h 10m") followed by setUsage("6h") leaves
     * getTitle and getValue both returning "6h", with id 25 fired twice.
     */
    public void setTitle(String title) {
        setSubtitle(title);
    }

    public void setTotalHours(String totalHours) {
        setSubtitle(totalHours);
    }

    public void setUsage(String usage) {
        setSubtitle(usage);
    }

    public void setStartTime(String startTime) {
        setNote(startTime);
    }

    public void setEndTime(String endTime) {
        setLabel(endTime);
    }

    /**
     * Goes through setMaskSeal, so weight changes and id 31 fires; calling setWeight directly
     * would change getLeak's result without any notification.
     */
    public void setAverageLeak(double averageLeak) {
        setMaskSeal(averageLeak);
    }

    public void setMaskSeal(double maskSeal) {
        this.weight = maskSeal;
        notifyPropertyChanged(31);
    }

    public void setHighLeak(int highLeak) {
        this.count = highLeak;
        notifyPropertyChanged(32);
    }

    public void setAveAhi(double aveAhi) {
        setScore(aveAhi);
    }

    public void setEvents(double events) {
        setScore(events);
    }

    public void setHumidity(double humidity) {
        this.duration = humidity;
        notifyPropertyChanged(26);
    }
}
