/*
 * Combines a required PatientDto with an optional therapy DeviceSession and converts both to and
 * from JSON. The first constructor rejects a null patient, and the string constructor throws if
 * "Patient" is missing. The device is stored as a nullable field and exposed as a Guava Optional.
 */
package com.albenix.sleepstylezh.model2;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDto {

    private final PatientDto patient;
    private final DeviceSession therapyDevice; // nullable

    public UserDto(PatientDto patient, DeviceSession therapyDevice) {
        this.patient = Preconditions.checkNotNull(patient);
        this.therapyDevice = therapyDevice;
    }

    /**
     * Returns null when "TherapyDevice" is absent, JSON null or not an object; toJson later writes
     * that back as JSON null.
     */
    private DeviceSession parseTherapyDevice(JSONObject json) {
        JSONObject therapyDevice = json.optJSONObject("TherapyDevice");
        if (therapyDevice == null) {
            return null;
        }
        else {
            return new DeviceSession(therapyDevice);
        }
    }

    public PatientDto getPatient() {
        return patient;
    }

    public Optional<DeviceSession> getTherapyDevice() {
        return Optional.fromNullable(therapyDevice);
    }

    public JSONObject toJson() {
        JSONObject userDto = new JSONObject();

        try {
            userDto.put("Patient", patient.toJson());
            if (therapyDevice != null) {
                userDto.put("TherapyDevice", therapyDevice.toJson());
            }
            else {
                // A missing device is written as an explicit JSON null rather than by leaving out
                // the key; parseTherapyDevice reads either form as no device.
                userDto.put("TherapyDevice", JSONObject.NULL);
            }

            return userDto;

        } catch (JSONException e) {
            throw new IllegalStateException("Unable to serialize UserDTO", e);
        }
    }


    @Override
    public String toString() {
        return toJson().toString();
    }


    /**
     * Throws JSONException when the text is not a JSON object or lacks a "Patient" object. Parse
     * failures inside the patient or device arrive as IllegalArgumentException instead.
     */
    public UserDto(String json) throws JSONException {
        JSONObject userDto = new JSONObject(json);
        this.patient = new PatientDto(userDto.getJSONObject("Patient"));
        this.therapyDevice = parseTherapyDevice(userDto);
    }

}
