package app.accessory;

import android.bluetooth.BluetoothDevice;

import c.c.b.b.a.ListenableFuture;

public interface DeviceConnector {

    ListenableFuture<AccessoryChannel> connect(BluetoothDevice device);

    /**
     * AccessoryCloser compares this name with the name reported on disconnection.
     */
    String getName();

}
