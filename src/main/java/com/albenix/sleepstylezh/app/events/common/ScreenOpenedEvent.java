/*
 * Empty event type with no state, distinguished solely by its class.
 */
package com.albenix.sleepstylezh.app.events.common;

public class ScreenOpenedEvent {
}
