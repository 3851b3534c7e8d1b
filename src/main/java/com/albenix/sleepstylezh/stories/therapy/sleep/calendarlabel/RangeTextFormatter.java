/*
 * Contract for turning a date into the label of its week.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.LocalDate;

public interface RangeTextFormatter {
    String format(LocalDate day);
}
