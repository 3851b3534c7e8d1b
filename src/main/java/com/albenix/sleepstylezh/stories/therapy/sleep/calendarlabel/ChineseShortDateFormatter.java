/*
 * Reuses the parent's format step with a "MMM d日" pattern, so any space still becomes a line break
 * before uppercasing.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

import org.joda.time.format.DateTimeFormat;

public class ChineseShortDateFormatter extends DefaultDayFormatter {
    public ChineseShortDateFormatter() {
        formatter = DateTimeFormat.forPattern("MMM d日");
    }
}
