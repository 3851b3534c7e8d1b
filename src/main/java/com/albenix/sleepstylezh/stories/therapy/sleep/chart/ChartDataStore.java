package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatter;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * Holds one chart's summaries keyed both by date and by X index, plus the label lists and
 * per-index label positions. Range checks compare against columns.size(), so indices are expected
 * to run from 0 without gaps.
 */
public class ChartDataStore {
    /** Sorted map tying SleepSummaries to a LocalDate key */
    private final SortedMap<LocalDate, SleepSummary> entriesByDate =
            new TreeMap<>();
    /** Maps dates to X-axis indices */
    private final Map<LocalDate, Integer> indexByDate =
            new HashMap<>();
    /**
     * Reverse of indexByDate, kept sorted so getLastIndex can take the largest key.
     */
    private final SortedMap<Integer, LocalDate> dateByIndex =
            new TreeMap<>();
    /** Helper for storing arrays of adapter strings */
    private final DateLabelCollector labels;
    /** Helper for storing line and bar entries */
    private final ChartDataHolder extras;
    /** Aggregates the 4 fields */
    private final Map<Integer, ChartPadding> columns;

    public ChartDataStore(LocalDate date, DateLabelFormatter formatter) {
        this.labels = new DateLabelCollector(formatter);
        this.extras = new ChartDataHolder();
        this.columns = new HashMap<>();
    }

    //* For properly positioning the labels when setting the adapter into the graph. */
    private int getLastThirdIndex() {
        // Is -1 until a first-of-month date has been added.
        return labels.getThirdLabels()
                .size() - 1;
    }

    //* For properly positioning the labels when setting the adapter into the graph. */
    private int getLastFourthIndex() {
        // Is -1 until a Monday has been added.
        return labels.getFourthLabels()
                .size() - 1;
    }

    /**
     * Associates a SleepSummary with X-axis index, adds it to the mapping, and stores the
     * label positions for this specific SleepSummary.
     *
     * @param summary summary to add
     * @param index X-axis index for SleepSummary, used for the summaries and Paddings mappings
     */
    public void addEntry(SleepSummary summary, int index) {
        LocalDate key = summary.getDate();
        entriesByDate.put(key, summary);
        // Adding the same date or index again overwrites these map entries.
        indexByDate.put(key, index);
        dateByIndex.put(index, key);

        // Add date to daily labels
        labels.addFirstLabel(key);
        // Add date to the second set of labels
        labels.addSecondLabel(key);

        // Get the intDayOfWeek between 1 and 7, 1 indicates a Monday, 7 indicates a Sunday
        int intDayOfWeek = key.getDayOfWeek();
        int intDayOfMonth = key.getDayOfMonth();

        // Checks to see if the intDayOfWeek is a Monday
        if (intDayOfWeek == DateTimeConstants.MONDAY) {
            labels.addFourthLabel(key);
        }

        if (intDayOfMonth == 1) {
            labels.addThirdLabel(key);
        }

        // Records the label counts as they stand when the entry is added. Entries added in date
        // order therefore point at the label that opens their week or month. Entries that come
        // before any such date get -1.
        ChartPadding paddings = new ChartPadding(intDayOfWeek, intDayOfMonth, getLastFourthIndex(), getLastThirdIndex());
        columns.put(index, paddings);
    }

    /**
     * Gets the string representation of date represented by index.
     */
    public String getDayLabel(int index) {
        return index >= 0 && index < labels.getFirstLabels()
                .size()
                ? labels.getFirstLabels()
                .get(index)
                : null;
    }

    /**
     * Gets the string representation of date represented by index.
     */
    public String getWeekLabel(int index) {
        return index >= 0 && index < labels.getSecondLabels()
                .size()
                ? labels.getSecondLabels()
                .get(index)
                : null;
    }

    /**
     * Gets the string representation of date represented by index.
     */
    public String getMonthLabel(int index) {
        // Goes through the column's stored label index. An unknown column gives -1 and therefore
        // null.
        int monthIndex = getMonthIndex(index);
        return monthIndex >= 0 && monthIndex < labels.getThirdLabels()
                .size()
                ? labels.getThirdLabels()
                .get(monthIndex)
                : null;
    }

    /**
     * Gets the string representation of date represented by index.
     */
    public String getMonthLabelAt(int index) {
        int monthIndex = getMonthOfYear(index);
        return monthIndex >= 0 && monthIndex < labels.getFourthLabels()
                .size()
                ? labels.getFourthLabels()
                .get(monthIndex)
                : null;
    }


    /**
     * Gets the SleepSummary associated with an X-axis index. Null for indices out of range.
     */
    public SleepSummary getEntry(int index) {
        // Bounds use the column count, so a gap in the indices makes valid-looking indices return
        // null.
        return index >= 0 && index < columns.size()
                ? entriesByDate.get(dateByIndex.get(index))
                : null;
    }

    /**
     * Gets the integer representation of a single summary which could be an inner column
     *
     * @param index position on the graph of the summary to retrieve
     */
    public int getDayOfWeek(int index) {
        return index >= 0 && index < columns.size()
                ? columns.get(index).getBottomPadding()
                : -1;
    }

    /**
     * Gets the integer representation of a single summary which could be an inner column
     *
     * @param index position on the graph of the summary to retrieve
     */
    public int getWeekIndex(int index) {
        return index >= 0 && index < columns.size()
                ? columns.get(index).getTopPadding()
                : -1;
    }

    /**
     * Returns the live sorted map rather than a copy, so changes made through it affect the store.
     */
    public Map<LocalDate, SleepSummary> getEntries() {
        return entriesByDate;
    }

    /** Gets the extra list of other objects used by the chart */
    public ChartDataHolder getExtras() {
        return extras;
    }

    public DateLabelCollector getLabels() {
        return labels;
    }

    public int getLastIndex() {
        // Throws NoSuchElementException when no entry has been added.
        return dateByIndex.lastKey();
    }

    public int getMonthIndex(int index) {
        return index >= 0 && index < columns.size()
                ? columns.get(index).getRightPadding()
                : -1;
    }

    public int getMonthOfYear(int index) {
        return index >= 0 && index < columns.size()
                ? columns.get(index).getLeftPadding()
                : -1;
    }

    public Optional<Integer> indexOf(LocalDate date) {
        // indexByDate.get gives null for an unknown date, and that null is what Optional.fromNullable receives.
        return Optional.fromNullable(indexByDate.get(date));
    }

}
