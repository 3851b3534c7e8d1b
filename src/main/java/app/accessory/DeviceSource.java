/*
 * Asynchronous contract: pair returns a future of a Bluetooth device for the one passed in.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Gives a device once it is bonded.
 */
public interface DeviceSource {

    ListenableFuture<BluetoothDevice> pair(BluetoothDevice device);
}
