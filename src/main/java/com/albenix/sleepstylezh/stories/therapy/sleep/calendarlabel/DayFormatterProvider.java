/*
 * Builds a new day formatter on each call, chosen by country code: HK and TW get the Chinese
 * pattern, and any other code, including an empty one, gets the default.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public class DayFormatterProvider implements DayTextFormatterProvider {
    @Override
    public DayTextFormatter getFormatter(Locale locale) {
        switch (locale.getCountry()) {
            case "HK":
            case "TW":
                return new ChineseShortDateFormatter();
            default:
                return new DefaultDayFormatter();
        }
    }
}
