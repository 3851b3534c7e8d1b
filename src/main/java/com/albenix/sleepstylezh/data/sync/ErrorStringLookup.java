/*
 * Maps server error keys to Android string resource ids and resolves them to text. The table is
 * filled in the constructor, so each instance carries the same fixed set. A key not in the table
 * yields absent instead of a string.
 */
package com.albenix.sleepstylezh.data.sync;

import android.content.res.Resources;
import android.util.ArrayMap;

import com.albenix.sleepstylezh.R;

import java.util.Map;

public class ErrorStringLookup {
    private final Map<String, Integer> codeToResourceId = new ArrayMap<>();

    public ErrorStringLookup() {
        codeToResourceId.put("InvalidDeviceSecurityPin", R.string.STR_ERROR_InvalidDeviceSecurityPin);
        codeToResourceId.put("InvalidCountry", R.string.STR_ERROR_InvalidCountry);
        // Two keys map to the same resource, so both give the same text.
        codeToResourceId.put("CountryNotExist", R.string.STR_ERROR_InvalidCountry);
        codeToResourceId.put("UnauthorizedUser", R.string.STR_ERROR_UNAUTHORIZED_USER);
        codeToResourceId.put("PasswordAndConfirmationPasswordNotMatch", R.string.STR_ERROR_PasswordAndConfirmationPasswordNotMatch);
        codeToResourceId.put("ConfirmPasswordRequired", R.string.STR_ERROR_ConfirmPasswordRequired);
    }

    public com.google.common.base.Optional<String> lookup(Resources resources, String key) {
        com.google.common.base.Optional<Integer> optionalId = com.google.common.base.Optional.fromNullable(codeToResourceId.get(key));
        if(optionalId.isPresent()) {
            // The string is read from the given resources on each call, so it follows those
            // resources' current locale.
            return com.google.common.base.Optional.of(resources.getString(optionalId.get()));
        } else {
            return com.google.common.base.Optional.absent();
        }
    }
}
