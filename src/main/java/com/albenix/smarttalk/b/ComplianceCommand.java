/*
 * Requests compliance data for a date range. The body prints the start and end with an ISO UTC
 * formatter and adds a Download value made of the download count followed by ",0". The builders
 * pass an export mode's code as that count, for example 5 for summary or 3 for detailed. The id
 * and header handling come from the base command.
 */
package com.albenix.smarttalk.b;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * SmartTalk command for downloading compliance.
 */
public class ComplianceCommand extends Command {

    private final DateTime start;
    private final DateTime end;
    private final int downloadCount;

    public ComplianceCommand(Header header,
                             DateTime start,
                             DateTime end,
                             int downloadCount) {

        super(header);

        this.start = start;
        this.end = end;
        this.downloadCount = downloadCount;
    }

    @Override
    public String buildBody() {
        String info = "";

        DateTimeFormatter dateTimeFormatter = DateTimeFormats.isoUtcFormatter();
        // For a download count of 3 the Download element reads 3,0; an empty Info element comes
        // before the Compliance block.
        info += "<Device>" +
                "<Info/>" +
                "<Compliance>" +
                "<RangeStartDateTime>" + dateTimeFormatter.print(start) + "</RangeStartDateTime>" +
                "<RangeEndDateTime>" + dateTimeFormatter.print(end) + "</RangeEndDateTime>" +
                "<Download>" + Integer.toString(downloadCount) + "," + "0" + "</Download>" +
                "</Compliance>" +
                "</Device>";

        return info;
    }
}
