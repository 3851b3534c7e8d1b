/*
 * Plain factory methods behind the Bluetooth providers: context to manager, manager to adapter,
 * and context, adapter and filter to a new BluetoothScanner on every call.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothModule {

    BluetoothManager provideBluetoothManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    BluetoothAdapter provideBluetoothAdapter(BluetoothManager manager) {
        return manager.getAdapter();
    }

    AccessoryDriver provideAccessoryDriver(Context context, BluetoothAdapter adapter, DeviceFilter filter) {
        return new BluetoothScanner(context, adapter, filter);
    }
}
