/*
 * Immutable holder for one integer sync code, set once at construction.
 */
package com.albenix.sleepstylezh.app.events;

public class RelayDataSyncEvent {
    private final int syncCode;


    public RelayDataSyncEvent(int syncCode) {
        this.syncCode = syncCode;
    }

    public int getSyncCode() {
        return syncCode;
    }
}
