/*
 * Builds the SQL that sums the sleephours column over every dayentry row.
 */
package com.albenix.sleepstylezh.database;

public class SleepHoursQuery {
    public static final String TOTAL_SLEEP_HOURS_QUERY =
             "SELECT "
                    + total("sleephours")
                    + "FROM dayentry";


    /**
     * For example, total("sleephours") returns TOTAL(sleephours).
     */
    public static String total(String columnName) {
        return "TOTAL(" + columnName + ")";
    }
}
