/*
 * Holds the fixed demo account and device values read by TestDataGenerator. The fields are static
 * and not final, so code can reassign them at runtime, and later reads see the new value.
 */
package com.albenix.sleepstylezh.testutils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public abstract class TestUserConstants {
    public static String firstName = "Captain";
    public static String lastName = "Picard";
    public static String userId = "5df23eac-17b4-4b2b-b1b6-e2f22bc7a4fa";
    public static String countryCode = "NZ";
    public static LocalDate birthDate = new LocalDate(1960, 1, 1);
    public static String email = "test.user@demo.example";

    /**
     * This is evaluated once, when the class is loaded, and lands two weeks after that moment. It
     * is visible only within this package.
     */
    static DateTime therapyStartDate = DateTime.now().plusWeeks(2);
    public static String deviceMode = "Auto";
    public static String deviceIcon = "ICON";
    public static String deviceSerial = "110616100689";

}
