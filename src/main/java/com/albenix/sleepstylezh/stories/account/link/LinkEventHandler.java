/*
 * Links the accessory service to event dispatching. register closes the accessory service and
 * posts syncService as a sticky event, unregister starts the service again and dispatches
 * syncService, and handleEvent passes a device session to the device holder.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.sync.smarttalk.AccessoryEventListener;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

public class LinkEventHandler {

    private final AccessoryServiceWrapper accessoryService;
    private final AccessoryEventListener syncService;
    private final DeviceHolderSource deviceManager;
    private final EventDispatcher dispatcher;

    public LinkEventHandler(AccessoryServiceWrapper accessoryService, AccessoryEventListener syncService, DeviceHolderSource deviceManager, EventDispatcher dispatcher) {
        this.accessoryService = accessoryService;
        this.syncService = syncService;
        this.deviceManager = deviceManager;
        this.dispatcher = dispatcher;
    }

    public void register() {
        accessoryService.close();
        dispatcher.postSticky(syncService);
    }

    public void unregister() {
        accessoryService.start();
        dispatcher.dispatch(syncService);
    }

    /**
     * Stores the session as the holder's current device. No null check is made here, so a null
     * session is passed through as is.
     */
    public void handleEvent(DeviceSession oxFinderExtension) {
        deviceManager.setDevice(oxFinderExtension);
    }
}
