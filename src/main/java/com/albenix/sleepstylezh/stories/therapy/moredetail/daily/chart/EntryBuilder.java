/*
 * Turns a leak sample set into chart values: one entry and one label per sample, in iteration
 * order, with the position as the x index. Only the first and last entries get a circle and a
 * label; the rest get an empty label.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart;

import com.github.mikephil.charting.data.Entry;

import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntryBuilder {
    private final String firstLabel;
    private final String laterLabel;

    public EntryBuilder(String firstLabel, String laterLabel) {
        this.firstLabel = firstLabel;
        this.laterLabel = laterLabel;
    }

    protected Entry createEntry(LeakSample p, int x, boolean isLast) {
        // With three samples, x 0 and x 2 get circles and x 1 does not; a single sample is both
        // first and last.
        boolean showCircle = x == 0 || isLast;
        // The average leak goes in as the entry's value and x as its index.
        return new SleepEntry((float) p.aveLeak, x, showCircle);
    }

    protected String createLabel(LeakSample p, int x, boolean isLast) {
        // A sample that is both first and last gets firstLabel, because x == 0 is checked first.
        if (x == 0) return firstLabel;
        if (isLast) return laterLabel;
        return "";
    }

    public ChartValues buildEntries(LeakSampleSet samples) {
        List<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        // For an empty set lastX is -1, the loop never runs and both lists come back empty.
        int lastX = samples.size() - 1;
        Iterator<LeakSample> iterator = samples.iterator();
        int x = 0;
        boolean isLast;
        while (iterator.hasNext()) {
            LeakSample p = iterator.next();
            isLast = x == lastX;
            Entry entry = createEntry(p, x, isLast);
            entries.add(entry);
            labels.add(createLabel(p, x, isLast));
            ++x;
        }

        return new ChartValues(entries, labels);
    }
}
