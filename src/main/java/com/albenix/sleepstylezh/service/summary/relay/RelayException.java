/*
 * Checked exception that RelayRequestBuilder throws when no relay should run.
 */
package com.albenix.sleepstylezh.service.summary.relay;

public class RelayException extends Exception {
    public RelayException(String message) {
        super(message);
    }
}
