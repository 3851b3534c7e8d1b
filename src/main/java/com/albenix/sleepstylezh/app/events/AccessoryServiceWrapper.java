/*
 * Turns an AccessoryConnection's callbacks into events on an EventDispatcher. start() installs
 * three listeners, held in final fields, and then starts the connection. The first, an empty
 * ConnectionState, reacts to nothing. The ConnectionListener posts AccessoryConnectedEvent or
 * AccessoryDisconnectedEvent with the connector, and the ServiceHandler posts
 * AccessoryStateChangedEvent. close() closes the connection.
 */
package com.albenix.sleepstylezh.app.events;

import android.util.Log;

import app.accessory.AccessoryConnection;
import app.accessory.ConnectionListener;
import app.accessory.ConnectionState;
import app.accessory.DeviceConnector;
import app.accessory.Event;
import app.accessory.ServiceHandler;

import java.io.IOException;

public class AccessoryServiceWrapper {
    private final AccessoryConnection accessoryService;
    private final EventDispatcher eventDispatcher;

    @SuppressWarnings("FieldCanBeLocal")
    private final ConnectionState nullListener = new ConnectionState() {};
    private final ConnectionListener disconnectListener = new ConnectionListener() {
        @Override
        public void onConnectorAttached(DeviceConnector accessory) {
            eventDispatcher.post(new AccessoryConnectedEvent(accessory));
        }

        @Override
        public void onDisconnected(DeviceConnector accessory) {
            eventDispatcher.post(new AccessoryDisconnectedEvent(accessory));
        }
    };
    private final ServiceHandler stateListener = new ServiceHandler() {
        @Override
        public void onStateChanged(Event state) {
            eventDispatcher.post(new AccessoryStateChangedEvent(state));
        }
    };

    public AccessoryServiceWrapper(AccessoryConnection accessoryService, EventDispatcher eventDispatcher) {
        this.accessoryService = accessoryService;
        this.eventDispatcher = eventDispatcher;
    }

    public void close() {
        // An IOException here is logged and dropped, so callers get no signal that closing failed.
        try {
            accessoryService.close();
        } catch (IOException e) {
            Log.d("AccSvcWrap", "Error closing accessory service wrapper");
        }
    }

    /**
     * The three setters run before start(), so the listeners are already in place when the
     * connection begins.
     */
    public void start() {
        accessoryService.setState(nullListener);
        accessoryService.setListener(disconnectListener);
        accessoryService.setHandler(stateListener);
        accessoryService.start();
    }
}
