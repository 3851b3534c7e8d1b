/*
 * Builds a display name: SleepStyle models longer than three characters become "SleepStyle Auto"
 * if the fourth character is 'A', else "SleepStyle CPAP"; others join family and model.
 */
package com.albenix.sleepstylezh.stories.account.link;

public class DeviceNameFormatter {

    public String formatDeviceName(String family, String model) {
        if (!family.equals("SleepStyle") || model.length() <= 3)
            return family + " " + model;

        char feature = model.charAt(3);
        if (feature == 'A') {
            return family + " Auto";
        }
        else {
            return family + " CPAP";
        }
    }
}
