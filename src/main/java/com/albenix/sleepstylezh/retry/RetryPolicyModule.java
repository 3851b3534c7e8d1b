/*
 * Creates the RetryPolicyFactory implementation around a given scheduler;
 * RetryPolicyFactoryProvider calls it.
 */
package com.albenix.sleepstylezh.retry;

import java.util.concurrent.ScheduledExecutorService;

public class RetryPolicyModule {

    RetryPolicyFactory createRetryPolicyFactory(ScheduledExecutorService scheduler) {
        return new RetryPolicyFactoryImpl(scheduler);
    }
}
