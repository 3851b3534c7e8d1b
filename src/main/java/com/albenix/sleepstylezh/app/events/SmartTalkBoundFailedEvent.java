/*
 * Stateless marker type with no fields, so only its class carries meaning.
 */
package com.albenix.sleepstylezh.app.events;

public class SmartTalkBoundFailedEvent {

    public SmartTalkBoundFailedEvent() {
    }
}
