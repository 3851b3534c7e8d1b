/*
 * Builds a new weekday formatter on each call, chosen by country code: HK and TW keep the last
 * code point of the weekday text, and any other code keeps the first.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public class WeekdayFormatterProvider implements WeekdayTextFormatterProvider {
    @Override
    public WeekdayTextFormatter getWeekdayFormatter(Locale locale) {
        switch (locale.getCountry()) {
            case "HK":
            case "TW":
                return new WeekdayLastLetterFormatter();
            default:
                return new WeekdayFirstLetterFormatter();
        }
    }
}
