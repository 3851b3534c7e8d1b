/*
 * The four adapter states the accessory code reports, with a mapping from the platform's state
 * integers.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth adapter states, as reported by BluetoothAdapter.ACTION_STATE_CHANGED.
 */
public enum Event {
    Off, TurningOn, On, TurningOff;

    static Event fromAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_ON:
                return TurningOn;
            case BluetoothAdapter.STATE_ON:
                return On;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return TurningOff;
            // STATE_OFF and any unknown value both map to Off.
            default:
                return Off;
        }
    }
}
