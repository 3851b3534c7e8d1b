/*
 * Constructor rejects a null tag with Guava's checkNotNull, throwing NullPointerException; the tag
 * itself is not kept.
 */
package com.albenix.sleepstylezh.app.events.common;

import com.google.common.base.Preconditions;

public class EventTagGuard {
    public EventTagGuard(String tag) {
        Preconditions.checkNotNull(tag, "use BackButtonClickedEvent.EMPTY_TAG");
    }
}
