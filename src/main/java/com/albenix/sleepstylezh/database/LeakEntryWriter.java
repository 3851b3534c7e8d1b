/*
 * Stores a LeakSampleSet in the leakentry table on a background executor, one replace per sample,
 * and returns a future that completes with the same set. The database is acquired inside the task
 * and released in a finally block, so the open count stays balanced whether the loop ends, stops
 * early or throws.
 */
package com.albenix.sleepstylezh.database;

import android.database.sqlite.SQLiteDatabase;

import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import java.util.concurrent.Callable;

public class LeakEntryWriter {
    private final DatabaseProvider database;
    private final LeakEntryValuesMapper converter;
    private final com.google.common.util.concurrent.ListeningExecutorService executor;

    public LeakEntryWriter(final DatabaseProvider database,
                           final LeakEntryValuesMapper converter,
                           final com.google.common.util.concurrent.ListeningExecutorService executor) {

        this.database = database;
        this.converter = converter;
        this.executor = executor;
    }

    public com.google.common.util.concurrent.ListenableFuture<LeakSampleSet> write(final LeakSampleSet set) {

        Callable<LeakSampleSet> task = new Callable<LeakSampleSet>() {

            @Override
            public LeakSampleSet call() {
                try {
                    final SQLiteDatabase db = database.getDatabase();

                    for(final LeakSample s : set.getSamples()) {
                        final long result = db.replace("leakentry", null, converter.toContentValues(s));
                        // A -1 result ends the loop: earlier samples stay written, and the future
                        // still completes with the full input set.
                        if (result == -1L) {
                            break;
                        }
                    }
                } finally {
                    database.closeDatabase();
                }

                return set;
            }
        };

        return executor.submit(task);
    }
}
