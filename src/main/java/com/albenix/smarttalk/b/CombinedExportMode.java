/*
 * Export mode with code 0 and tag fpxmlsd, described as combined summary and detailed.
 */
package com.albenix.smarttalk.b;

public class CombinedExportMode extends ExportMode {

    public CombinedExportMode() {
        super("Combined summary and detailed", 0, "fpxmlsd");
    }
}
