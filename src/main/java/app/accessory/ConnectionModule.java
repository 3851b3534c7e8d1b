/*
 * Factory for the app's AccessoryConnection: a BluetoothAccessoryMonitor that reports filtered
 * devices on the given executor.
 */
package app.accessory;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ConnectionModule {

    /**
     * Each call returns a new monitor of the Bluetooth adapter and of device disconnections.
     */
    public AccessoryConnection createConnection(Context context, DeviceFilter filter, ExecutorService executor) {
        return new BluetoothAccessoryMonitor(context, filter, executor);
    }
}
