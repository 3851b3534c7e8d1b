/*
 * Carries an AccessoryChannel; the index delivers it to
 * SmartTalkDiscoveryListener.onChannelEstablished on the posting thread.
 */
package com.albenix.sleepstylezh.app.events;

import app.accessory.AccessoryChannel;

public class ChannelEstablishedEvent {
    private final AccessoryChannel channel;

    public ChannelEstablishedEvent(AccessoryChannel channel) {
        this.channel = channel;
    }

    public AccessoryChannel getChannel() {
        return channel;
    }
}
