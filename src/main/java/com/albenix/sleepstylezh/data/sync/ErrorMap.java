/*
 * Maps each error code to its detail list. Because ErrorCode keys compare by identity, getDetails
 * finds an entry only with the same instance that was put, such as one taken from keys().
 */
package com.albenix.sleepstylezh.data.sync;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ErrorMap {
    private final Map<ErrorCode, ErrorDetailList> errors = new HashMap<>();
    private final ErrorStringLookup lookup = new ErrorStringLookup();

    public ErrorDetailList getDetails(ErrorCode errorCode) {
        return errors.get(errorCode);
    }

    public Set<ErrorCode> keys() {
        return errors.keySet();
    }

    public ErrorDetailList put(ErrorCode code, ErrorDetailList details) {
        return errors.put(code, details);
    }
}
