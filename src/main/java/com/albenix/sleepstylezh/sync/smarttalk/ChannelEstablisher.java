/*
 * Opens a channel to a newly connected accessory, with at most one attempt in flight. Each
 * AccessoryConnectedEvent is handled on the main thread and is dropped if an attempt is running, a
 * channel is already held, or a device already exists. Otherwise the handler marks an attempt as
 * in progress and starts an asynchronous connect. On success the channel is stored in the shared
 * ChannelHolder and a ChannelEstablishedEvent is posted; either outcome clears the in-progress
 * flag.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.util.Log;

import app.accessory.AccessoryChannel;
import app.accessory.ChannelHolder;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.sleepstylezh.app.events.AccessoryConnectedEvent;
import com.albenix.sleepstylezh.app.events.ChannelEstablishedEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelEstablisher {

    private final ChannelHolder channelManager;
    private final DeviceHolderSource deviceRegistry;
    private final EventDispatcher eventDispatcher;
    // Set while a connection attempt is in progress
    private AtomicBoolean channelEstablishing;

    public ChannelEstablisher(ChannelHolder manager, DeviceHolderSource deviceRegistry, EventDispatcher eventDispatcher) {
        channelManager = manager;
        this.deviceRegistry = deviceRegistry;
        this.eventDispatcher = eventDispatcher;
        this.channelEstablishing = new AtomicBoolean(false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccessoryConnected(AccessoryConnectedEvent event) {

        // The guards run in order: in-flight attempt, then existing channel, then existing device.
        // Any one of them ends the handler with only a debug log.
        if (channelEstablishing.get()) {
            Log.d("ChannelEstablisherSvc", "Received accessoryConnectedEvent but channel is already being established");
            return;
        }

        if (channelManager.getChannel().isPresent()) {
            Log.d("ChannelEstablisherSvc", "Received accessoryConnectedEvent but Channel already exists");
            return;
        }

        if (deviceRegistry.getDeviceOptional().isPresent()) {
            Log.d("ChannelEstablisherSvc", "Received accessoryConnectedEvent but SmartTalkDevice already exists");
            return;
        }

        // The flag is set before connect starts, so a second event that arrives before a callback
        // runs is dropped by the first guard. It is cleared only in the callbacks below.
        channelEstablishing.set(true);

        // With directExecutor, the callback runs on whichever thread completes the future, which
        // is not necessarily the main thread.
        com.google.common.util.concurrent.Futures.addCallback(event.getAccessory().connect(null), new com.google.common.util.concurrent.FutureCallback<AccessoryChannel>() {
        // Connection attempt failed
        @Override
        public void onFailure(Throwable thrown) {
            Log.d("ChannelEstablisherSvc", "Could not establish channel");
            channelEstablishing.set(false);
        }

        // Connection attempt succeeded
        @Override
        public void onSuccess(AccessoryChannel result) {
            channelManager.setChannel(result);
            eventDispatcher.post(new ChannelEstablishedEvent(result));
            // The flag is cleared last, after the channel is stored, so the channel-exists guard
            // already covers any event that arrives next.
            channelEstablishing.set(false);
        }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
