/*
 * Name test used for paired, scanned and connected devices: null is rejected, other names are
 * lowercased with a fixed locale and accepted by prefix, so "IconA" becomes "icona" and passes
 * while "MyIcon" does not.
 */
package app.accessory;

import java.util.Locale;

/**
 * Accepts the Bluetooth names of the device families the app talks to (ICON and SleepStyle). Names
 * may be null.
 */
public class DeviceFilter {

    public boolean accept(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.US);
        return lower.startsWith("icon") || lower.startsWith("sleepstyle");
    }
}
