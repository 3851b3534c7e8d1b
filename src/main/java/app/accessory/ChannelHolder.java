/*
 * Holds the single current accessory channel, which reads as absent when none is set.
 */
package app.accessory;

import com.google.common.base.Optional;

public interface ChannelHolder {

    Optional<AccessoryChannel> getChannel();

    void setChannel(AccessoryChannel channel);

}
