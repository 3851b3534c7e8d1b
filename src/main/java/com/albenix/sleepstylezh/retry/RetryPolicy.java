/*
 * Contract a RetryingFuture consults around each attempt: whether another try is allowed, how long
 * to bound and delay attempts, which scheduler runs them, and how to build the final failure.
 */
package com.albenix.sleepstylezh.retry;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public interface RetryPolicy {
    boolean shouldRetry();
    ScheduledExecutorService getScheduler();
    RetryLimitExceededException createFailure(Throwable cause);
    long getDelay();
    void incrementAttempt();
    TimeUnit getTimeUnit();
    long getTimeout();
}
