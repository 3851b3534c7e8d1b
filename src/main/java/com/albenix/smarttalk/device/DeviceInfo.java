/*
 * Carries a device's serial, family, model and software version, filled from a key-value reply map
 * and written out as a JSON string; the public start and end times are set by neither method.
 */
package com.albenix.smarttalk.device;

import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public String serial;
    public String family;
    public String model;
    public String swVersion;
    public DateTime startTime;
    public DateTime endTime;

    public void parseDeviceInfo(Map<String, String> reply) {
        try {
            // A missing key or null value makes trim throw, and that becomes an
            // IllegalArgumentException; fields parsed before the failing one stay assigned, so a
            // reply lacking Model still leaves serial and family set.
            serial = reply.get("Serial").trim();
            family = reply.get("Family").trim();
            model = reply.get("Model").trim();
            swVersion = reply.get("SwVersion").trim();
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Cannot parse device info response", e);
        }
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Serial", serial);
            json.put("Family", family);
            json.put("Model", model);
            json.put("SwVersion", swVersion);
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
