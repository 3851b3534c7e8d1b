/*
 * Counts attempts in an AtomicInteger that starts at 1, and allows a retry while the count is
 * below maxAttempts. Timeout, delay and time unit are fixed values returned as given. Because the
 * count is state, one instance serves one retried operation.
 */
package com.albenix.sleepstylezh.retry;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RetryPolicyImpl implements RetryPolicy {

    private final int maxAttempts;
    private final long timeout;
    private final long delay;
    private AtomicInteger attemptCount = new AtomicInteger(1);
    private final TimeUnit timeUnit;
    private final ScheduledExecutorService scheduler;

    public RetryPolicyImpl(int maxAttempts, long timeout, long delay, TimeUnit timeUnit, ScheduledExecutorService scheduler) {
        this.maxAttempts = maxAttempts;
        this.timeout = timeout;
        this.delay = delay;
        this. timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public boolean shouldRetry() {
        // Example with maxAttempts 2: the first failure sees count 1 and retries. incrementAttempt
        // makes it 2, so the next failure stops.
        return attemptCount.get() < maxAttempts;
    }

    @Override
    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    @Override
    public RetryLimitExceededException createFailure(Throwable cause) {
        // Reports the current count as the attempt that failed.
        return new RetryLimitExceededException(attemptCount.get(), maxAttempts, cause);
    }

    @Override
    public long getDelay() {
        return delay;
    }

    @Override
    public void incrementAttempt() {
        // Logged before the increment, so the message names the attempt that just failed.
        Log.d("RetryHelper", "retrying after attempt " + attemptCount.get());
        attemptCount.incrementAndGet();
    }

    @Override
    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }
}
