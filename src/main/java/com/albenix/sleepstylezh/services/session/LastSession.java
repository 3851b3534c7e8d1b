/*
 * Immutable pair of a session time and a device serial, read directly by the serializer in this
 * package.
 */
package com.albenix.sleepstylezh.services.session;

import org.joda.time.DateTime;

public class LastSession {

    final DateTime timestamp;
    final String serial;

    public LastSession(DateTime timestamp, String serial) {
        this.timestamp = timestamp;
        this.serial = serial;
    }
}
