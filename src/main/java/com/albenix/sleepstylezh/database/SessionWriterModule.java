/*
 * Wraps the given DaySessionWriter in an EventingSessionWriter, so each write's future also drives
 * the event dispatcher.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.app.events.EventDispatcher;

public class SessionWriterModule {
    SessionWriter provideSessionWriter(final DaySessionWriter daySessionWriter,
                                       final EventDispatcher eventDispatcher) {

        return new EventingSessionWriter(daySessionWriter, eventDispatcher);
    }
}
