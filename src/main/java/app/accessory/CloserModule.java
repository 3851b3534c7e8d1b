/*
 * Supplies the closer implementation, an AccessoryCloser over the given channel and device
 * holders.
 */
package app.accessory;

import com.albenix.smarttalk.device.DeviceHolderSource;

public class CloserModule {

    public Closer createCloser(ChannelHolder holder, DeviceHolderSource deviceHolder) {
        return new AccessoryCloser(holder, deviceHolder);
    }

}
