/*
 * The constructor discards its serialNumber argument, so the event carries no data.
 */
package com.albenix.sleepstylezh.app.events;

public class WrongSerialNumberConnectedEvent {
    public WrongSerialNumberConnectedEvent(String serialNumber) {}
}
