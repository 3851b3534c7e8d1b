/*
 * Marks that a sync just happened by writing the current time as a SyncTimestamp to the given
 * store.
 */
package com.albenix.sleepstylezh.syncinfo;

import android.util.Log;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;

import org.joda.time.DateTime;

public class SyncInfoUpdater {

    private final WritableStore<SyncTimestamp> syncInfoStore;

    public SyncInfoUpdater(WritableStore<SyncTimestamp> syncInfoStore) {
        this.syncInfoStore = syncInfoStore;
    }

    public void update() {
        // DateTime.now() uses the default time zone; the store decides how the instant is
        // serialized.
        DateTime currentTime = DateTime.now();
        SyncTimestamp syncTimestamp = new SyncTimestamp(currentTime);
        syncInfoStore.write(syncTimestamp);
        Log.d("SyncInfoUpdateService", "Updated the synced information");
    }
}
