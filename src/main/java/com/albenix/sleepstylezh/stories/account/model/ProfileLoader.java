/*
 * Gathers the account record, the sync timestamp and a float value into one ProfileData away from
 * the calling thread. load wraps the three reads in a Callable and submits it to the injected
 * executor, returning a ListenableFuture the caller can attach callbacks to. ProfileData simply
 * carries the results as final fields.
 */
package com.albenix.sleepstylezh.stories.account.model;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;

import java.util.concurrent.Callable;

public class ProfileLoader {
    private final ReadableStore<AccountRecord> accountStore;
    private final ReadableStore<SyncTimestamp> syncStore;
    private final AccountSource accountSource;
    private final ListeningExecutorService executor;


    public ProfileLoader(ReadableStore<AccountRecord> accountStore, ReadableStore<SyncTimestamp> syncStore,
                         AccountSource accountSource, ListeningExecutorService executor) {

        this.accountStore = accountStore;
        this.syncStore = syncStore;
        this.accountSource = accountSource;
        this.executor = executor;
    }

    /**
     * An exception from any read or from getValue is not thrown here; it completes the returned
     * future as a failure.
     */
    ListenableFuture<ProfileData> load() {

        Callable<ProfileData> task = new Callable<ProfileData>() {
            @Override
            public ProfileData call() throws Exception {
                // Each read().get() waits on the executor thread, so the account store is read
                // before the sync store, one after the other.
                AccountRecord account = accountStore.read().get();
                SyncTimestamp syncTimestamp = syncStore.read().get();
                Float floatValue = accountSource.getValue();
                return new ProfileData(account, syncTimestamp, floatValue);
            }
        };

        return executor.submit(task);
    }

    /**
     * Holds the values exactly as given, nulls included, in public final fields.
     */
    public static class ProfileData {
        public final AccountRecord account;
        public final SyncTimestamp syncTimestamp;
        public final Float floatValue;

        public ProfileData(AccountRecord account, SyncTimestamp syncTimestamp,
                           Float floatValue) {

            this.account = account;
            this.syncTimestamp = syncTimestamp;
            this.floatValue = floatValue;
        }
    }
}
