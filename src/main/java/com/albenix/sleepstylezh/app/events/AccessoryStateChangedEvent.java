/*
 * Wraps the Event that AccessoryServiceWrapper's ServiceHandler receives when the accessory state
 * changes.
 */
package com.albenix.sleepstylezh.app.events;

import app.accessory.Event;

public class AccessoryStateChangedEvent {
    private final Event state;

    public AccessoryStateChangedEvent(Event state) {
        this.state = state;
    }

    public Event getState() {
        return state;
    }
}
