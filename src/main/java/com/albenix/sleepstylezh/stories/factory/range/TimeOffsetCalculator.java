/*
 * Shifts a time by a fractional number of hours, rounding to whole minutes. For example, 1.99
 * hours is 119.4 minutes, so the result lands 119 minutes later.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.DoubleChecks;

import org.joda.time.DateTime;

class TimeOffsetCalculator {
    DateTime addHours(DateTime initial, double numHours) {
        // Reject non-finite hours before converting to minutes
        com.google.common.base.Preconditions.checkArgument(DoubleChecks.isFinite(numHours));
        final int numMinutes = (int) Math.round(numHours * 60);
        return initial.plusMinutes(numMinutes);
    }
}
