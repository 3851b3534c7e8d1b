/*
 * Builds a command asking for the first and last compliance session date-times, named by two empty
 * elements inside the Compliance block.
 */
package com.albenix.smarttalk.b;

/**
 * Command requesting the first and last compliance session date/times.
 */
public class SessionRangeCommand extends Command {

    public SessionRangeCommand(Header header) {
        super(header);
    }

    @Override
    protected String buildBody() {
        String info = "";

        info += "<Device>";
        info += "<Compliance>";
        // Each empty element names one requested value, first session before last.
        info += "<FirstSessionDateTime/>";
        info += "<LastSessionDateTime/>";
        info += "</Compliance>";
        info += "</Device>";

        return info;
    }
}
