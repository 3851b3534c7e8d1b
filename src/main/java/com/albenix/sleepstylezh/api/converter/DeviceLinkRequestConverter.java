/*
 * Serializes a DeviceRecord into a JSON request body for linking a device. SerialNumber and
 * StartDate are written unconditionally, and the other fields are added only when set. A JSON
 * error becomes an IOException, so Retrofit reports it as a failed call.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;
import com.albenix.sleepstylezh.stories.account.link.DeviceRecord;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLinkRequestConverter implements Converter<DeviceRecord, RequestBody> {

    @Override
    public RequestBody convert(DeviceRecord linkInfo) throws IOException {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("SerialNumber", linkInfo.getName());
            jsonBody.put("StartDate", DateTimeFormats.fullTimestampFormatter().print(linkInfo.getTimestamp()));

            if (linkInfo.getLabel() != null) jsonBody.put("Family", linkInfo.getLabel());
            if (linkInfo.getType() != null) jsonBody.put("SoftwareVersion", linkInfo.getType());
            if (linkInfo.getAddress() != null) jsonBody.put("Model", linkInfo.getAddress());
            // Pin is sent only when the status is positive, so a status of 0 or below leaves the
            // key out; for example, status 0 gives a body without Pin.
            if (linkInfo.getStatus() > 0) jsonBody.put("Pin", linkInfo.getStatus());
            if (linkInfo.getToken() != null) jsonBody.put("MacAddress", linkInfo.getToken());
        } catch (JSONException e) {
            throw new IOException("Error serializing request body", e);
        }

        return RequestBody.create(MediaType.get("application/json"), jsonBody.toString());
    }
}
