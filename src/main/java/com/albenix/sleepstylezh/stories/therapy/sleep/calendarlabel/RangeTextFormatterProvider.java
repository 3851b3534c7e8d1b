/*
 * Returns the week range formatter suited to a given locale.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public interface RangeTextFormatterProvider {
    RangeTextFormatter getFormatter(Locale locale);
}
