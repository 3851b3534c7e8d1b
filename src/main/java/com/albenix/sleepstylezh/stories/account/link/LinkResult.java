/*
 * Immutable outcome of a device link attempt, holding only whether it succeeded.
 */
package com.albenix.sleepstylezh.stories.account.link;

public class LinkResult {
    private final boolean success;

    public LinkResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
