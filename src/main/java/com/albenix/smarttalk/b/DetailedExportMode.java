/*
 * Export mode with code 3 and tag fpxmld, described as detailed.
 */
package com.albenix.smarttalk.b;

public class DetailedExportMode extends ExportMode {

    public DetailedExportMode() {
        super("Detailed", 3, "fpxmld");
    }
}
