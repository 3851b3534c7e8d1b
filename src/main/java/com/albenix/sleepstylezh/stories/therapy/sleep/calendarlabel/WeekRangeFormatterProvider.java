/*
 * Builds a new week range formatter on each call, chosen by country code: HK and TW get the "MMMM
 * d日" pattern, and any other code gets the default pattern.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import java.util.Locale;

public class WeekRangeFormatterProvider implements RangeTextFormatterProvider {
    @Override
    public RangeTextFormatter getFormatter(Locale locale) {
        switch (locale.getCountry()) {
            case "HK":
            case "TW":
                return new ChineseWeekRangeFormatter();
            default:
                return new WeekRangeFormatter();
        }
    }
}
