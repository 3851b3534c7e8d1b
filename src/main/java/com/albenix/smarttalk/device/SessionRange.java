/*
 * Holds the first and last session times of a device, parsed as ISO UTC timestamps from a reply
 * map.
 */
package com.albenix.smarttalk.device;

import java.util.Map;

import org.joda.time.DateTime;

import com.albenix.sleepstylezh.util.config.NeverTimes;
import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

public class SessionRange {
    private DateTime firstSession;
    private DateTime lastSession;


    public DateTime getFirstSession() {
        return firstSession;
    }

    public DateTime getLastSession() {
        return lastSession;
    }

    public void parseSessions(Map<String, String> reply) {
        try {
            // If either timestamp fails to parse, or the formatter cannot parse at all, both times
            // become NeverTimes.NEVER, even when the first one had already parsed.
            firstSession = DateTimeFormats.isoUtcFormatter().parseDateTime(reply.get("FirstSessionDateTime"));
            lastSession = DateTimeFormats.isoUtcFormatter().parseDateTime(reply.get("LastSessionDateTime"));
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            firstSession = lastSession = NeverTimes.NEVER;
        }
    }

}
