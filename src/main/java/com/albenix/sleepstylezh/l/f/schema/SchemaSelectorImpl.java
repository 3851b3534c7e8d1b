/*
 * Chooses a bundled schema resource for a device by comparing its software version against fixed
 * thresholds with VersionComparator.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.albenix.sleepstylezh.R;
import com.albenix.smarttalk.device.DeviceInfo;

import java.util.Comparator;

public class SchemaSelectorImpl implements SchemaSelector {
    private final Comparator<String> comparator = new VersionComparator();

    private boolean isAtLeast(String version, String minimum) {
        return this.comparator.compare(version, minimum) >= 0;
    }

    // Picks the newest bundled schema whose minimum firmware version the device meets.
    @Override
    public int select(DeviceInfo deviceInfo) {
        String version = deviceInfo.swVersion;
        // The thresholds are checked from highest to lowest and the first match wins. For example,
        // "2.5.1" fails the 3.0.0 check and passes 2.1.3, so it gets v2_1_3, while "1.0" passes
        // none and falls back to v1_0_8. A non-numeric version makes the comparator throw
        // IllegalArgumentException.
        return this.isAtLeast(version, "3.0.0") ? R.raw.iconauto_schema_v3_0_0 : (this.isAtLeast(version, "2.1.3") ? R.raw.iconauto_schema_v2_1_3 : (this.isAtLeast(version, "2.0.0") ? R.raw.iconauto_schema_v2_0_0 : (this.isAtLeast(version, "1.5.0") ? R.raw.iconauto_schema_v1_5_0 : (this.isAtLeast(version, "1.3.5") ? R.raw.iconauto_schema_v1_3_5 : (this.isAtLeast(version, "1.2.3") ? R.raw.iconauto_schema_v1_2_3 : R.raw.iconauto_schema_v1_0_8)))));
    }
}
