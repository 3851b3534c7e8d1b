/*
 * Named connector that asynchronously opens an AccessoryChannel to a given Bluetooth device.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;

import com.google.common.util.concurrent.ListenableFuture;

public interface DeviceConnector {

    ListenableFuture<AccessoryChannel> connect(BluetoothDevice device);

    String getName();

}
