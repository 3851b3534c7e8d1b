/*
 * Stateless marker type with no fields; instances differ only by identity.
 */
package com.albenix.sleepstylezh.app.events;

public class SmartTalkDeviceDiscoveringEvent {
    public SmartTalkDeviceDiscoveringEvent() {
    }
}
