/*
 * Turns validation errors into one user-facing message. When a map of error lists is present,
 * every detail text with a known string is joined, each followed by a newline. Otherwise the
 * single message is looked up. Whenever nothing resolves, the default message, read once in the
 * constructor, is returned.
 */
package com.albenix.sleepstylezh.data.sync;

import android.content.res.Resources;

import com.albenix.sleepstylezh.model2.ValidationErrors;

public class ErrorMessageResolver {
    private final Resources resources;
    private final String defaultMessage;
    private final ErrorStringLookup lookup;

    public ErrorMessageResolver(Resources resources, ErrorStringLookup lookup, int defaultMessageResourceId) {
        this.resources = com.google.common.base.Preconditions.checkNotNull(resources);
        this.lookup = com.google.common.base.Preconditions.checkNotNull(lookup);
        this.defaultMessage = resources.getString(defaultMessageResourceId);
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public String resolve(ValidationErrors errors) {
        if(errors.getErrors().isPresent()) {
            return resolveErrors(errors);
        } else {
            return resolveLookup(errors);
        }
    }

    private String resolveLookup(ValidationErrors errors) {
        if(!errors.getMessage().isPresent()) {
            return defaultMessage;
        }
        // Example: the message "InvalidCountry" returns its localized string, while an unknown
        // message returns the default.
        return lookup.lookup(resources, errors.getMessage().get()).or(defaultMessage);
    }

    private String resolveErrors(ValidationErrors errors) {
        ErrorMap errorMap = ResponseMapper.parseErrors(errors);
        StringBuilder sb = new StringBuilder();
        // HashMap key order is unspecified, so the order of lines across codes may vary. Within
        // one code, the lines follow the list order.
        for (ErrorCode key : errorMap.keys()) {
            for (ErrorDetail detail : errorMap.getDetails(key).getDetails()) {
                com.google.common.base.Optional<String> message = lookup.lookup(resources, detail.getText());
                if(message.isPresent()) {
                    sb.append(message.get());
                    sb.append("\n");
                }
            }
        }
        String errorMessage = sb.toString();
        // If no detail text was known, the builder stays empty and the default message is used
        // instead.
        if(errorMessage.equals("")) {
            return defaultMessage;
        }
        return errorMessage;
    }
}
