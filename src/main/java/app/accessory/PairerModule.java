/*
 * Supplies the pairer, a BluetoothPairer bound to the given context.
 */
package app.accessory;

import android.content.Context;

public class PairerModule {

    public DeviceSource createPairer(Context context) {
        return new BluetoothPairer(context);
    }

}
