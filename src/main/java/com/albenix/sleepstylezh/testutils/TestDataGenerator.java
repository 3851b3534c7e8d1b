/*
 * Produces random sleep summaries and a fixed demo account for seeding the database by hand.
 * generateSummaries walks day by day and fills each date with either generateDetail or a zeroed
 * summary. generateDetail builds its session window with randomStartTime followed by
 * addRandomMinutes. createDefaultUser reads the values in TestUserConstants at call time.
 */
package com.albenix.sleepstylezh.testutils;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;

import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

@SuppressWarnings("PMD.UnnecessaryModifier")
public class TestDataGenerator {
    private final static String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The 52 letters of the alphabet string, as a char array visible within the package.
     */
    final static char[] chars = alphabet.toCharArray();
    private final static LocalDate minDate = new LocalDate(1920, 1, 1);
    private final static LocalDate maxDate = new LocalDate(2000, 1, 1);

    /**
     * Covers the half-open range from startDate up to, but not including, endDate. For example,
     * start on the 1st and end on the 4th gives three entries, for the 1st, 2nd and 3rd. If
     * startDate is not before endDate, the map is empty.
     */
    public static SortedMap<LocalDate, SleepSummary> generateSummaries(LocalDate startDate,
                                                                       LocalDate endDate,
                                                                       DateTimeZone timezone,
                                                                       double chanceOfNoData) {
        Random random = new Random();
        TreeMap<LocalDate, SleepSummary> map = new TreeMap<>();

        LocalDate currentDate = new LocalDate(startDate);

        while (isBefore(currentDate, endDate)) {
            // nextDouble lies in [0,1), so each day has a chanceOfNoData probability of being
            // zeroed. A value of 0 means every day gets data, and 1 or more means every day is
            // zeroed. With 0.2, about one day in five is zeroed.
            if (random.nextDouble() >= chanceOfNoData) {
                map.put(currentDate, generateDetail(currentDate, timezone));
            } else {
                map.put(currentDate, new ZeroedSleepSummary(currentDate));
            }

            currentDate = currentDate.plusDays(1);
        }

        return map;
    }

    /**
     * AHI falls in [0,120) and leak in [0,40). The session starts 0 to 9 hours after local
     * midnight and lasts 0 to 599 minutes, so hours is at most about 9.98. The flags are set when
     * AHI exceeds 60 or usage is under 4 hours. For example, 150 minutes gives hours 2.5, so the
     * short-usage flag is true.
     */
    public static StandardSleepSummary generateDetail(LocalDate currentDate, DateTimeZone timezone) {
        Random random = new Random();

        float ahi = random.nextFloat() * 120;
        float avLeak = random.nextFloat() * 40;
        int humidity = random.nextInt(9 + 6); //max of 14
        DateTime start = randomStartTime(currentDate, timezone);
        DateTime end = addRandomMinutes(start);

        int minutes = Minutes.minutesBetween(start, end).getMinutes();
        float hours = minutes / 60f;


        return new StandardSleepSummary(currentDate, start, end, ahi, avLeak, hours, humidity,
                ahi > 60, hours < 4);
    }

    /**
     * The comparison is strict, which is why endDate itself is excluded.
     */
    private static boolean isBefore(LocalDate currentDate, LocalDate endDate) {
        return currentDate.compareTo(endDate) < 0;
    }

    /**
     * Builds the device from the constants' serial, icon and mode, with a fixed therapy start
     * date.
     */
    public static DeviceWithDate createDefaultDevice() {
        LocalDate therapyStartDate = new LocalDate(2016, 8, 1);
        DeviceInfo deviceData = new DeviceInfo(TestUserConstants.deviceSerial, TestUserConstants.deviceIcon, TestUserConstants.deviceMode);
        return new DeviceWithDate(deviceData, therapyStartDate);
    }

    /**
     * The two booleans are passed positionally as true then false to UserProfile.
     */
    public static AccountRecord createDefaultUser(){
        UserProfile profile = new UserProfile(TestUserConstants.userId, TestUserConstants.firstName, TestUserConstants.lastName,
                TestUserConstants.birthDate, TestUserConstants.email, TestUserConstants.countryCode, true, false);

        DeviceWithDate deviceRecord = createDefaultDevice();

        return new AccountRecord(profile, deviceRecord);
    }

    public static DateTime addRandomMinutes(DateTime dateTime) {
        // Ten hours is 600 minutes, and nextInt excludes its bound, so 0 to 599 minutes are added.
        int maxMinutesAfterStart = (int) TimeUnit.HOURS.toMinutes(10);
        Random rand = new Random();
        return dateTime.plusMinutes(rand.nextInt(maxMinutesAfterStart));
    }

    public static DateTime randomStartTime(LocalDate date, DateTimeZone timezone) {
        Random rand = new Random();
        // Starting from Joda's start of day in the given zone, rather than a fixed midnight, keeps
        // dates valid when a daylight-saving change skips midnight.
        DateTime startTime = date.toDateTimeAtStartOfDay(timezone);
        startTime = startTime.plusHours(rand.nextInt(10));
        return startTime;
    }
}
