/*
 * Reacts to accessory events from the event bus by closing the shared channel connection. On a
 * disconnect, the accessory's name is passed to the connection, and a SmartTalkDisconnectEvent is
 * posted if the connection reports it closed. An accessory turning off or a wrong serial number
 * closes the connection directly.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import app.accessory.Closer;
import app.accessory.Event;

import com.albenix.sleepstylezh.app.events.AccessoryDisconnectedEvent;
import com.albenix.sleepstylezh.app.events.AccessoryStateChangedEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkDisconnectEvent;
import com.albenix.sleepstylezh.app.events.WrongSerialNumberConnectedEvent;

public class AccessoryEventListener {

    private final Closer channelConnection;
    private final EventDispatcher eventDispatcher;

    public AccessoryEventListener(Closer channelConnection, EventDispatcher eventDispatcher) {
        this.channelConnection = channelConnection;
        this.eventDispatcher = eventDispatcher;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAccessoryDisconnected(AccessoryDisconnectedEvent accessoryDisconnectedEvent) {
        // SmartTalkDisconnectEvent is posted only when onDisconnected returns true.
        boolean isClosed = channelConnection.onDisconnected(accessoryDisconnectedEvent.getAccessory().getName());
        if (isClosed) {
            eventDispatcher.post(new SmartTalkDisconnectEvent());
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAccessoryStateChange(AccessoryStateChangedEvent event) {
        // Every state other than TurningOff is ignored, so only the shutdown transition closes the
        // connection.
        if (!event.getState().equals(Event.TurningOff)) {
            return;
        }
        channelConnection.close();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onWrongSerialNumber(WrongSerialNumberConnectedEvent event) {
        // The connection is closed whatever the event holds, and no disconnect event is posted
        // from here.
        channelConnection.close();
    }
}
