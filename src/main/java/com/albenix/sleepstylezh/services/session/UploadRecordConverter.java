/*
 * Retrofit converter that writes an UploadRecord as a JSON request body. The body holds a
 * SerialNumber and a Timestamp string in the ISO UTC format, and is labelled application/json.
 */
package com.albenix.sleepstylezh.services.session;

import com.albenix.sleepstylezh.i.settings.DateTimeFormats;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecordConverter implements Converter<UploadRecord, RequestBody> {

    public UploadRecordConverter() {
    }

    @Override
    public RequestBody convert(UploadRecord value) throws IOException {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SerialNumber", value.serialNumber);
            jsonObject.put("Timestamp", DateTimeFormats.isoUtcFormatter().print(value.timestamp));
        } catch (JSONException ignored) {
        }
        // RequestBody.create with a MediaType and a String encodes the text as UTF-8 when the
        // media type names no charset.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
