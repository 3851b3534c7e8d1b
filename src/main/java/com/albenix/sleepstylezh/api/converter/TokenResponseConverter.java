/*
 * Parses a token response into an AuthToken, turning the relative expires_in into an absolute
 * expiry time from the injected Clock.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.i.settings.Clock;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponseConverter implements Converter<ResponseBody, AuthToken>{

    private final Clock clock;

    public TokenResponseConverter(Clock clock) {
        this.clock = clock;
    }

    @Override
    public AuthToken convert(ResponseBody responseBody) throws IOException {
        // The body can only be read once, so keep it for the error message
        String content = responseBody.string();
        try {
            JSONObject body = new JSONObject(content);
            String accessToken = body.getString("access_token");
            int expiresIn = body.getInt("expires_in");
            String tokenType = body.getString("token_type");
            // Expiry is now plus expires_in seconds; for example, expires_in 3600 read at 10:00
            // gives 11:00. All three keys are required, and any missing one ends in the
            // IOException below.
            return new AuthToken(accessToken, clock.getNow().plusSeconds(expiresIn), tokenType);
        } catch (JSONException e) {
            throw new IOException("Unparseable token JSON: " + content);
        }
    }
}
