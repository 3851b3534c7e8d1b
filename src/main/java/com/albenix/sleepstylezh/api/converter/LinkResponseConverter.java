/*
 * Reads the link response and turns its result field into a LinkResult flag.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.stories.account.link.LinkResult;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkResponseConverter implements Converter<ResponseBody, LinkResult> {
    @Override
    public LinkResult convert(ResponseBody responseBody) throws IOException {
        try {
            JSONObject jsonBody = new JSONObject(responseBody.string());
            // Only the exact text "true" counts as success, so "True" or "yes" gives false. A
            // missing result key throws and becomes an IOException.
            boolean linkSuccessful = "true".equals(jsonBody.getString("result"));
            return new LinkResult(linkSuccessful);
        } catch (JSONException e) {
            throw new IOException("Unable to deserialize JSON", e);
        }

    }
}
