/*
 * Export mode with code 5 and tag fpxmls, described as summary.
 */
package com.albenix.smarttalk.b;

public class SummaryExportMode extends ExportMode {

    public SummaryExportMode() {
        super("Summary", 5, "fpxmls");
    }
}
