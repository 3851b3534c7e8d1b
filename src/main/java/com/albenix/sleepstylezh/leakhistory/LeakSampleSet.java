/*
 * Wraps a sorted set of leak samples; the no-argument constructor makes a TreeSet ordered by
 * sample instant.
 */
package com.albenix.sleepstylezh.leakhistory;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A container that encapsulates many leak samples
 */
public class LeakSampleSet {
    private final SortedSet<LeakSample> samples;
    public LeakSampleSet(SortedSet<LeakSample> samples) {

        // Keeps the given set itself, so later changes by the caller show here too.
        this.samples = samples;
    }

    public LeakSampleSet() {
        samples = new TreeSet<>();
    }

    /**
     * A sample whose instant matches one already held leaves the set unchanged.
     */
    public void add(final LeakSample sample) {
        samples.add(sample);
    }

    public SortedSet<LeakSample> getSamples() {
        return samples;
    }

    public Iterator<LeakSample> iterator() {
        return samples.iterator();
    }

    public int size() {
        return samples.size();
    }
}
