/*
 * Derives a schema file name for a device from its family, model and software version.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.albenix.smarttalk.device.DeviceInfo;

import java.util.Locale;

public class SchemaFileNamer {
    public String fileNameFor(DeviceInfo deviceInfo) {
        String family = deviceInfo.family.toLowerCase(Locale.US);
        // Lowercasing with Locale.US keeps the name the same on every device locale. For example,
        // family "Foo", model "X1" and version "2.1.3" give SCHEMA_foo_x1_2_1_3.xml.
        return "SCHEMA_" + family + "_" + deviceInfo.model.toLowerCase(Locale.US) + "_" + deviceInfo.swVersion.replace(".", "_") + ".xml";
    }
}
