/*
 * Final failure raised once a retry policy stops retrying. It records the last attempt number and
 * the limit, and builds its message from them and from the cause's message.
 */
package com.albenix.sleepstylezh.retry;

public class RetryLimitExceededException extends RuntimeException {

    private int attempt;
    private int maxAttempts;

    public RetryLimitExceededException(int attempt, int maxAttempts, Throwable cause) {
        super(cause);
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public String getMessage() {
        // Example: attempt 2 of 2 gives "Retry limit exceeded: attempt 2 out of 2." followed by a
        // line with the cause's message.
        return "Retry limit exceeded: attempt " + attempt + " out of " + maxAttempts + "." +
                "\nLast cause of failure: " + getCause().getMessage();
    }
}
