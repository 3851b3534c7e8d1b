/*
 * Wraps one error text, which ErrorMessageResolver later uses as a lookup key.
 */
package com.albenix.sleepstylezh.data.sync;

public class ErrorDetail {
    private final String text;

    public ErrorDetail(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
