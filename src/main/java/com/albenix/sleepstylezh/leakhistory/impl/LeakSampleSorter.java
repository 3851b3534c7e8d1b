/*
 * Produces a task that turns a loaded LeakSampleSet into a fresh one holding a copied TreeSet.
 */
package com.albenix.sleepstylezh.leakhistory.impl;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.Callable;

/**
 * An object that copies loaded leak samples into a new sorted set
 */
public class LeakSampleSorter {

    public LeakSampleSorter(final LeakEntryWriter writer) {

    }

    /**
     * The task blocks on the loader's future; a failed load makes get throw ExecutionException out
     * of call.
     */
    public Callable<LeakSampleSet> sortTask(final ListenableFuture<LeakSampleSet> leakSample) {

        return new Callable<LeakSampleSet>() {
            @Override
            public LeakSampleSet call() throws Exception {

                final SortedSet<LeakSample> unsorted = leakSample.get().getSamples();
                // Because the source is typed as SortedSet, TreeSet's SortedSet constructor is
                // chosen, which keeps the source's ordering instead of re-sorting.
                final TreeSet<LeakSample> sorted = new TreeSet<LeakSample>(unsorted);
                return new LeakSampleSet(sorted);
            }
        };
    }
}
