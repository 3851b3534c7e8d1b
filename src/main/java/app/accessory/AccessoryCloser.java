/*
 * Tears down the current device session and accessory channel kept in two shared holders, and
 * clears each holder after closing what it held. onDisconnected closes both only when the
 * disconnected connector's name matches the name of the open channel's connector.
 */
package app.accessory;

import android.util.Log;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.DeviceSession;

import java.io.IOException;

public class AccessoryCloser implements Closer {

    public AccessoryCloser(ChannelHolder holder, DeviceHolderSource deviceHolder) {
        this.holder = holder;
        this.deviceHolder = deviceHolder;
    }

    private void closeChannel(AccessoryChannel channel) {
        Log.d(TAG, "Closing channel");
        try {
            // An IOException here is logged and swallowed, so close still goes on to clear the
            // holder afterwards.
            channel.close();
        } catch (IOException e) {
            Log.d(TAG, "Error closing channel");
        }
    }

    private void disconnectDevice(DeviceSession device) {
        Log.d(TAG, "Disconnecting SmartTalk device");
        device.close();
    }

    // True when no channel is open or the disconnected device owns the open one
    @Override public boolean onDisconnected(String name) {
        if (!holder.getChannel().isPresent()) {
            return true;
        } else if (name.equals(holder.getChannel().get().getConnector().getName())) {
            close();
            Log.d(TAG, "closing from disconnection with: " + name);
            return true;
        }
        return false;
    }

    @Override public void close() {
        Log.d(TAG, "close");
        // The device session is closed before the channel. Each holder is then reset to null, so a
        // second close finds nothing and does nothing.
        if (deviceHolder.getDeviceOptional().isPresent()) {
            disconnectDevice(deviceHolder.getDeviceOptional().get());
            deviceHolder.setDevice(null);
        }
        if (holder.getChannel().isPresent()) {
            closeChannel(holder.getChannel().get());
            holder.setChannel(null);
        }
    }


    private final static String TAG = "AccessoryCloser";
    private final ChannelHolder holder;
    private final DeviceHolderSource deviceHolder;

}
