/*
 * Week range formatter that prints both ends with a "MMMM d日" pattern, while the parent builds the
 * range text.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.format.DateTimeFormat;

public class ChineseWeekRangeFormatter extends WeekRangeFormatter {
    public ChineseWeekRangeFormatter() {
        formatter = DateTimeFormat.forPattern("MMMM d日");
    }
}
