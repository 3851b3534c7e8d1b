/*
 * Immutable holder for one tag string, returned unchanged by getTag.
 */
package com.albenix.sleepstylezh.app.events.common;

public class TaggedEvent {

    private final String tag;

    public TaggedEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }
}
