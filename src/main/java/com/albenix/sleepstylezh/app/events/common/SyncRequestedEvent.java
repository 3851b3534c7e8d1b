/*
 * Data-free event class; receivers can act on its type alone.
 */
package com.albenix.sleepstylezh.app.events.common;

public class SyncRequestedEvent {
}
