/*
 * Builds compliance commands whose download field carries the summary mode's code, 5, so the body
 * holds 5,0.
 */
package com.albenix.smarttalk.b;

import org.joda.time.DateTime;

public class SummaryCommandBuilder extends CommandBuilder {

    public SummaryCommandBuilder(SummaryExportMode mode) {
        super(mode);
    }

    @Override
    public Command build(Header header, DateTime startDate, DateTime endDate) {
        return new ComplianceCommand(header, startDate, endDate, mode.getCode());
    }

}
