/*
 * Wraps an UploadItem's payload unchanged in a request body with the application/fpxml media type;
 * nothing is parsed or validated here.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.smarttalk.device2.UploadItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

public class XmlRequestConverter implements Converter<UploadItem, RequestBody> {
    @Override
    public RequestBody convert(UploadItem uploadItem) throws IOException {
        return RequestBody.create(MediaType.get("application/fpxml"), uploadItem.getPayload());
    }
}
