/*
 * Serializes connector.connect calls on the runner's lock. Only starting the call is locked, not
 * the completion of its future.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;

import com.google.common.util.concurrent.ListenableFuture;

public class ConnectionRunner {

    public synchronized ListenableFuture<AccessoryChannel> connect(DeviceConnector connector,
            BluetoothDevice device) {
        return connector.connect(device);
    }

}
