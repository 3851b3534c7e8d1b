/*
 * Pairs with a Bluetooth device and reports the outcome through a future. A device that is already
 * bonded completes the future at once. Otherwise a bond-state receiver is registered and bonding
 * is started. The receiver completes the future on BONDED or fails it with PairingException on
 * NONE, and it unregisters itself in both cases. Each pair call replaces the future and the target
 * device.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class BluetoothPairer implements DeviceSource {

    public BluetoothPairer(Context context) {
        this.context = context;
        this.pairResult = SettableFuture.create();
    }

    @Override public ListenableFuture<BluetoothDevice> pair(BluetoothDevice device) {
        // Each call gets a fresh future, so a future returned by an earlier call is no longer
        // completed by the receiver.
        pairResult = SettableFuture.create();
        this.device = device;
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            pairResult.set(this.device);
        } else {
            // The receiver is registered before createBond, so the bond-state change that
            // createBond causes cannot arrive before anyone is listening.
            context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            this.device.createBond();
        }
        return pairResult;
    }

    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            // If the broadcast carries no bond state, -1 is used, which falls through to the
            // default branch.
            final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            BluetoothDevice device =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A broadcast that arrives with no target set, or that is about another device, is
            // ignored and leaves the future pending.
            if (BluetoothPairer.this.device == null) {
                return;
            } else if (!device.equals(BluetoothPairer.this.device)) {
                Log.d(TAG, "Received bond change notification for wrong device: " + device.getName());
                return;
            }
            switch (state) {
                case BluetoothDevice.BOND_BONDED:
                    Log.d(TAG, "Bonding successful with: " + BluetoothPairer.this.device.getName());
                    context.unregisterReceiver(bondReceiver);
                    pairResult.set(BluetoothPairer.this.device);
                    break;
                // BONDING is an intermediate state, so the receiver stays registered and the
                // future stays pending.
                case BluetoothDevice.BOND_BONDING:
                    Log.d(TAG, "Currently bonding with selected bluetoothDevice: " +
                            BluetoothPairer.this.device.getName());
                    break;
                case BluetoothDevice.BOND_NONE:
                    Log.d(TAG, "Bonding with selected bluetoothDevice cancelled: " +
                            BluetoothPairer.this.device.getName());
                    context.unregisterReceiver(bondReceiver);
                    pairResult.setException(new PairingException("Unable to pair " +
                            BluetoothPairer.this.device.getName()));
                    break;
                default:
                    Log.d(TAG, "Unknown bonding state for: " + BluetoothPairer.this.device.getName());
            }
        }
    };

    private final static String TAG = "BTPairer";
    private final Context context;
    private SettableFuture<BluetoothDevice> pairResult;
    private BluetoothDevice device;

}
