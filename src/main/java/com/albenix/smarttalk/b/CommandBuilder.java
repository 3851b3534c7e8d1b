/*
 * Base for builders that turn a header and a date range into a command for one export mode,
 * keeping the mode so subclasses can pass its code along.
 */
package com.albenix.smarttalk.b;

import org.joda.time.DateTime;

public abstract class CommandBuilder {

    final ExportMode mode;

    public CommandBuilder(ExportMode mode) {

        this.mode = mode;
    }

    public ExportMode getMode() {
        return mode;
    }

    public abstract Command build(Header header, DateTime start, DateTime end);
}
