/*
 * Collects four parallel lists of formatted date labels. Each add method formats its date with a
 * different DateLabelFormatter method (day, weekday, month, range) and appends the result. Entries
 * keep the order of the calls. The getters return the live lists, so later adds show up in lists
 * the caller already holds.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatter;

public class DateLabelCollector {
    private final List<String> firstLabels;
    private final List<String> secondLabels;
    private final List<String> thirdLabels;
    private final List<String> fourthLabels;
    private final DateLabelFormatter labeler;

    public DateLabelCollector(DateLabelFormatter labeler) {
        this.labeler = labeler;
        firstLabels = new ArrayList<>();
        secondLabels = new ArrayList<>();
        fourthLabels = new ArrayList<>();
        thirdLabels = new ArrayList<>();
    }

    /**
     * The lists do not check for duplicates; the same date added twice gives two labels.
     */
    public void addFirstLabel(LocalDate dt) {
        firstLabels.add(labeler.formatDay(dt));
    }

    public void addSecondLabel(LocalDate dt) {
        secondLabels.add(labeler.formatWeekday(dt));
    }

    public void addThirdLabel(LocalDate dt) {
        thirdLabels.add(labeler.formatMonth(dt));
    }

    public void addFourthLabel(LocalDate dt) {
        fourthLabels.add(labeler.formatRange(dt));
    }

    /**
     * Returns the internal list itself, so a caller's changes affect this collector.
     */
    public List<String> getFirstLabels() {
        return firstLabels;
    }

    public List<String> getSecondLabels() {
        return secondLabels;
    }

    public List<String> getThirdLabels() {
        return thirdLabels;
    }

    public List<String> getFourthLabels() {
        return fourthLabels;
    }
}
