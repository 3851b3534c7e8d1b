/*
 * Contract for a device search: a listener is set, start and stop bound the search, and findDevice
 * returns a Bluetooth device for a name.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;

/**
 * Searches for devices and reports their names to a listener.
 */
public interface AccessoryDriver {

    void setListener(Listener listener);

    void start();

    void stop();

    BluetoothDevice findDevice(String name);

    interface Listener {

        void onDeviceFound(String name);

        /**
         * The search has ended.
         */
        void onDisconnected();
    }
}
