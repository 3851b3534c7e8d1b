/*
 * Holds an int read by getStatus. SmartTalkStatus is a memberless annotation with source
 * retention, so it leaves nothing at runtime.
 */
package com.albenix.sleepstylezh.app.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartTalkStatusEvent {
    private final int status;

    public SmartTalkStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartTalkStatus {
    }
}
