/*
 * Holds the identity of one device as five strings and converts it to and from a JSON object whose
 * keys are the capitalised field names. toJson and the JSONObject constructor form a round trip,
 * and toString prints that same JSON.
 */
package com.albenix.sleepstylezh.model2;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private final String family;
    private final String model;
    private final String serialNumber;
    private final String softwareVersion;
    private final String macAddress;

    public DeviceInfo(String serialNumber, String family, String model,
                      String softwareVersion, String macAddress) {
        this.serialNumber = serialNumber;
        this.family = family;
        this.model = model;
        this.softwareVersion = softwareVersion;
        this.macAddress = macAddress;
    }

    public String getFamily() {
        return family;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * put can declare a checked JSONException; it is rethrown unchecked as IllegalStateException
     * so callers need no checked handling.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("SerialNumber", serialNumber);
            json.put("Family", family);
            json.put("Model", model);
            json.put("SoftwareVersion", softwareVersion);
            json.put("MacAddress", macAddress);

            return json;
        }
        catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Family and Model are required: a missing key makes getString throw, which surfaces as
     * IllegalArgumentException. SoftwareVersion falls back to "UNKNOWN" when absent, MacAddress
     * becomes "UNKNOWN" when absent or JSON null, and SerialNumber takes optString's own default
     * when absent.
     */
    public DeviceInfo(JSONObject json) {
        final String unknown = "UNKNOWN";
        try {
            softwareVersion = json.optString("SoftwareVersion", unknown);
            family = json.getString("Family");
            model = json.getString("Model");
            serialNumber = json.optString("SerialNumber");
            macAddress = json.isNull("MacAddress") ? unknown : json.optString("MacAddress");
        } catch (JSONException e){
            throw new IllegalArgumentException(e);
        }
    }
}
