/*
 * Stores SleepSummary records as rows of the dayentry table on a background executor and returns
 * futures that complete with the input. write acquires and releases the shared database inside its
 * task. writeAll acquires it on the caller's thread before submitting, then releases it either
 * inside the task when a row fails or in the transform that runs after success. Rows go in through
 * replace, so a row that conflicts with an existing unique key replaces that row instead of
 * failing.
 */
package com.albenix.sleepstylezh.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.model3.SleepSummarySet;

import java.util.Iterator;
import java.util.concurrent.Callable;

public class DaySessionWriter implements SessionWriter {

    private final DatabaseProvider database;
    private final DayEntryValuesMapper converter;
    private final com.google.common.util.concurrent.ListeningExecutorService executor;

    public DaySessionWriter(final DatabaseProvider database,
                            final DayEntryValuesMapper converter,
                            final com.google.common.util.concurrent.ListeningExecutorService executor) {

        this.database = database;
        this.converter = converter;
        this.executor = executor;
    }

    /**
     * Write session
     *
     * @param sleepSummarySet
     * @return future completing with sleepSummarySet
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture<SleepSummarySet> write(final SleepSummarySet sleepSummarySet) {
        // Create a Callable to perform the write operation
        // This callable is passed to the executor to run
        Callable<SleepSummarySet> task = new Callable<SleepSummarySet>() {

            @Override
            public SleepSummarySet call() {

                try {
                    final SQLiteDatabase db = database.getDatabase();

                    Iterator<SleepSummary> it = sleepSummarySet.summaryIterator();
                    while (it.hasNext()) {
                        final SleepSummary sleep = it.next();
                        // The converter turns each summary into column values, and replace returns
                        // the new row id, or -1 when SQLite reports an error.
                        final long result = db.replace("dayentry", null, converter.toContentValues(sleep));
                        // The first failed row stops the loop and rows already written stay in the
                        // table. The task still returns the whole input set, so the future's value
                        // does not show how many rows were stored.
                        if (result == -1L) {
                            break;
                        }
                    }
                } finally {
                    // Runs whether the loop finishes, breaks or throws, which keeps the shared
                    // open count matched with the getDatabase call above.
                    database.closeDatabase();
                }

                return sleepSummarySet;
            }
        };

        // The executor runs the task, so an exception thrown inside it fails the returned future
        // instead of reaching the caller of write.
        return executor.submit(task);
    }

    /**
     * Writes one row per value in the map's date-keyed view. Unlike write, a failed row throws
     * SQLException, which fails the returned future; on success the future yields the same map
     * that was passed in.
     */
    public com.google.common.util.concurrent.ListenableFuture<SleepSummaryMap> writeAll(final SleepSummaryMap sleepSummaryMap) {

        // Released inside the task on failure, otherwise once the write has completed
        final SQLiteDatabase db = database.getDatabase();
        Callable<Void> task = new Callable<Void>() {

            @Override
            public Void call() {
                for (SleepSummary summary : sleepSummaryMap.getByDate().values()) {
                    ContentValues contentValues = converter.toContentValues(summary);
                    long result = db.replace("dayentry", null, contentValues);
                    if (result == -1L) {
                        // The release has to happen here because the transform below only runs
                        // when the task succeeds; without it, a failed write would leave the open
                        // count raised.
                        database.closeDatabase();
                        throw new SQLException("Could not insert session: " + summary.toString());
                    }
                }

                return null;
            }
        };

        com.google.common.util.concurrent.ListenableFuture<Void> voidFuture = executor.submit(task);
        // The transform runs only after the task succeeds, on whichever thread completes the
        // future, because the direct executor is used. It releases the database acquired before
        // submission and passes the original map through.
        return com.google.common.util.concurrent.Futures.transform(voidFuture, new com.google.common.base.Function<Void, SleepSummaryMap>() {

            @Override
            public SleepSummaryMap apply(Void input) {
                database.closeDatabase();

                return sleepSummaryMap;
            }
        }, MoreExecutors.directExecutor());
    }
}
