/*
 * Builds policies that share the one injected scheduler and use fixed retry settings.
 */
package com.albenix.sleepstylezh.retry;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RetryPolicyFactoryImpl implements RetryPolicyFactory {


    private final ScheduledExecutorService scheduler;

    public RetryPolicyFactoryImpl(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public RetryPolicy createPolicy() {
        // Two attempts in total, each cut off after 40 seconds, with a 1-second pause before the
        // second.
        return new RetryPolicyImpl(2, 40, 1, TimeUnit.SECONDS, scheduler);
    }
}
