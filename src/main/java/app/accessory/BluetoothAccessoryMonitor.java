/*
 * Turns system Bluetooth broadcasts into AccessoryConnection calls. start registers one receiver
 * for adapter state changes and ACL connect and disconnect; each broadcast is converted on the
 * receiving thread and the resulting work is posted to the executor, so handleEvent,
 * attachConnector and detachConnector all run there. Only devices whose names DeviceFilter accepts
 * are reported, wrapped in a new ThreadedDeviceConnection each time. close unregisters the
 * receiver before handing over to the base class; getPairedDevices applies the same filter to
 * bonded devices and needs no start.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Watches the Bluetooth adapter state and the connection of accepted devices while started,
 * and reports them on the executor.
 */
public class BluetoothAccessoryMonitor extends AccessoryConnection {

    private final Context context;
    private final DeviceFilter filter;
    private final ExecutorService executor;
    /**
     * Guarded by this object's lock in start and close; it keeps the receiver from being
     * registered twice or unregistered when it is not registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                final Event event = Event.fromAdapterState(
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
                executor.execute(new Runnable() {
                    @Override public void run() {
                        handleEvent(event);
                    }
                });
            } else {
                // Any action other than a state change is one of the two ACL actions in the intent
                // filter, so "not connected" here means ACL_DISCONNECTED.
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                final boolean connected = BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction());
                // A missing device or a name the filter rejects (including a null name) drops the
                // broadcast without posting anything.
                if (device != null && filter.accept(device.getName())) {
                    executor.execute(new Runnable() {
                        @Override public void run() {
                            if (connected) {
                                // connected was read before posting, so the task does not touch
                                // the intent; each task wraps the device in a fresh
                                // ThreadedDeviceConnection rather than reusing an earlier one.
                                attachConnector(new ThreadedDeviceConnection(device));
                            } else {
                                detachConnector(new ThreadedDeviceConnection(device));
                            }
                        }
                    });
                }
            }
        }
    };

    public BluetoothAccessoryMonitor(Context context, DeviceFilter filter, ExecutorService executor) {
        this.context = context;
        this.filter = filter;
        this.executor = executor;
    }

    /**
     * Bonded devices the filter accepts; empty without a Bluetooth adapter.
     */
    public List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter =
                ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The manager returns no adapter on hardware without Bluetooth; the list then stays empty.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (filter.accept(device.getName())) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override public synchronized void start() {
        // A second start while registered does nothing, so callers may call it repeatedly; after
        // close it registers again.
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    @Override public synchronized void close() throws IOException {
        // Unregistering only when registered avoids the IllegalArgumentException that
        // Context.unregisterReceiver throws for an unknown receiver, so close can be called more
        // than once.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        // The base class is closed every time, whether or not the receiver was registered.
        super.close();
    }
}
