/*
 * Contract for turning one date into its day label text.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;

public interface DayTextFormatter {
    String format(LocalDate day);
}
