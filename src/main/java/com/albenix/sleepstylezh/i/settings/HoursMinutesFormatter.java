/*
 * Turns decimal hours into an "H:MM" string, rounding to the nearest minute.
 */
package com.albenix.sleepstylezh.i.settings;

import java.util.Locale;

public class HoursMinutesFormatter {
    public String formatHours(double hoursAsDecimal){
        int hours = (int)hoursAsDecimal;
        int minutes = (int)Math.round(hoursAsDecimal * 60.0 % 60.0);
        // Rounding can reach 60: 1.999 hours gives 119.94 % 60 = 59.94, rounded to 60, so this
        // carries to "2:00".
        if(minutes == 60) {
            hours++;
            minutes = 0;
        }
        return String.format(Locale.US, "%d:%02d", hours, minutes);
    }
}
