/*
 * Immutable event holding a tag string set at construction and read back through getTag.
 */
package com.albenix.sleepstylezh.app.events.common;

import org.joda.time.LocalDate;

public class DatedTaggedEvent {
    private final String tag;

    public DatedTaggedEvent(LocalDate date, String tag) {
        this.tag = tag;
    }

    public String getTag() { return tag; }
}
