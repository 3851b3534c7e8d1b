/*
 * Keeps one mutable channel reference and wraps it with Optional.fromNullable, so setting null
 * reads back as absent.
 */
package app.accessory;

import com.google.common.base.Optional;

public class ChannelHolderImpl implements ChannelHolder {

    @Override public Optional<AccessoryChannel> getChannel() {
        return Optional.fromNullable(channel);
    }

    @Override public void setChannel(AccessoryChannel channel) {
        this.channel = channel;
    }

    private AccessoryChannel channel;

}
