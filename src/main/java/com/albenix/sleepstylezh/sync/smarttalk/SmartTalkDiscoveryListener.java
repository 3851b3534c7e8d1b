/*
 * Reacts to each ChannelEstablishedEvent by probing the new accessory channel for a SmartTalk
 * device. An AtomicBoolean lets only one probe run at a time. On success, the callback stores the
 * DeviceSession in DeviceHolderSource and posts a discovered event. On failure, it closes the
 * probe, clears the channel and device holders, and posts a failure event. Both outcomes clear the
 * flag, so a later channel event can start a new discovery.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import app.accessory.AccessoryChannel;
import app.accessory.ChannelHolder;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.app.events.ChannelEstablishedEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkDeviceDiscoveredEvent;
import com.albenix.sleepstylezh.app.events.SmartTalkDiscoveryFailedEvent;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device2.DeviceSessionProbe;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;

public class SmartTalkDiscoveryListener
{
    private final DeviceSessionProbe channel;
    private final ChannelHolder deviceStore;
    private final DeviceHolderSource deviceManager;
    private final EventDispatcher eventDispatcher;

    /**
     * True while a discover future is pending; it is set before the probe starts and cleared in
     * both callbacks.
     */
    private final AtomicBoolean discovering;

    public SmartTalkDiscoveryListener(DeviceSessionProbe channel, ChannelHolder deviceStore, DeviceHolderSource deviceManager, EventDispatcher eventDispatcher)
    {
        this.channel = channel;
        this.deviceStore = deviceStore;
        this.deviceManager = deviceManager;
        this.eventDispatcher = eventDispatcher;

        this.discovering = new AtomicBoolean(false);
    }

    @Subscribe
    public void onChannelEstablished(ChannelEstablishedEvent event)
    {
        //如果已经处在配对状态，
        if (this.discovering.get() != false) {
            return;
        }

        // Set before discoverDevice is called, so a channel event arriving while the probe runs
        // returns early instead of starting a second probe.
        discovering.set(true);

        // Discovery the smart talk device on the new created channel
        AccessoryChannel channel = event.getChannel();
        // The field named channel is the DeviceSessionProbe; the local AccessoryChannel from the
        // event is what it probes.
        ListenableFuture<DeviceSession> discoverFuture = this.channel.discoverDevice(channel);

        // With directExecutor the callback runs on whichever thread completes the future, or
        // inline right here if the future is already done.
        Futures.addCallback(discoverFuture, new FutureCallback<DeviceSession>() {
            @Override
            public void onFailure(Throwable t)
            {
                // Reset the states on all components
                SmartTalkDiscoveryListener.this.channel.close();
                // Clearing both holders leaves no stale channel or device behind for other
                // components after a failed probe.
                SmartTalkDiscoveryListener.this.deviceStore.setChannel(null);
                SmartTalkDiscoveryListener.this.deviceManager.setDevice(null);

                // Cleared before the failure event is posted, so a handler reacting to that event
                // can already start a new discovery.
                discovering.set(false);
                // Fire a discovery failed event
                eventDispatcher.post(new SmartTalkDiscoveryFailedEvent());
            }

            @Override
            public void onSuccess(DeviceSession d)
            {
                deviceManager.setDevice(d);
                // Fire a discovered event
                eventDispatcher.post(new SmartTalkDeviceDiscoveredEvent(d));
                // On this path the flag is cleared only after the discovered event has been
                // posted.
                discovering.set(false);
            }
        }, MoreExecutors.directExecutor());
    }
}
