/*
 * Builds compliance commands whose download field carries the detailed mode's code, 3, so the body
 * holds 3,0.
 */
package com.albenix.smarttalk.b;

import org.joda.time.DateTime;

public class DetailedCommandBuilder extends CommandBuilder {

    public DetailedCommandBuilder(DetailedExportMode mode) {
        super(mode);
    }

    @Override
    public Command build(Header header, DateTime startDate, DateTime endDate) {
        return new ComplianceCommand(header, startDate, endDate, mode.getCode());
    }
}
