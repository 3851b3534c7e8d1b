/*
 * Discovers Bluetooth devices whose names pass a filter and remembers each name with its address,
 * so findDevice can later turn a reported name back into a device. start registers receivers for
 * found devices and for the end of discovery, begins discovery, and also reports devices that are
 * already bonded. stop cancels discovery and unregisters both receivers, so it must follow start.
 * The end of discovery reaches the listener as onDisconnected.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public class BluetoothScanner implements AccessoryDriver {

    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String name = device.getName();
            // A device is recorded only while a listener is set. The map is keyed by name, so two
            // devices with the same name keep whichever address was seen last.
            if (filter.accept(name) && listener != null) {
                devices.put(name, device.getAddress());
                listener.onDeviceFound(name);
            }
        }
    };

    private final BroadcastReceiver scanEndReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    };

    BluetoothScanner(Context context, BluetoothAdapter adapter, DeviceFilter filter) {
        this.context = context;
        this.adapter = adapter;
        this.filter = filter;
        this.devices = new HashMap<>();
    }

    private void scanBondedDevices() {
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (filter.accept(device.getName()) && listener != null) {
                devices.put(device.getName(), device.getAddress());
                listener.onDeviceFound(device.getName());
            }
        }
    }

    /**
     * Returns null for any name that was not recorded while a listener was set.
     */
    @Override public BluetoothDevice findDevice(String name) {
        String address = devices.get(name);
        if (address != null) {
            return adapter.getRemoteDevice(address);
        }
        return null;
    }

    @Override public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override public void start() {
        context.registerReceiver(deviceReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        context.registerReceiver(scanEndReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        adapter.startDiscovery();
        // Bonded devices are reported straight away, so the same name can be reported both here
        // and by discovery.
        scanBondedDevices();
    }

    @Override public void stop() {
        adapter.cancelDiscovery();
        context.unregisterReceiver(deviceReceiver);
        context.unregisterReceiver(scanEndReceiver);
    }


    private final Context context;
    private final BluetoothAdapter adapter;
    private final DeviceFilter filter;
    private final Map<String, String> devices;
    private AccessoryDriver.Listener listener;

}
