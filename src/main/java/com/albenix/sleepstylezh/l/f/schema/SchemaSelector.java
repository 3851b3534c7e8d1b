/*
 * Maps a device to the resource id of the schema that should be used for it.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.albenix.smarttalk.device.DeviceInfo;

public interface SchemaSelector {
    int select(DeviceInfo deviceInfo);
}
