/*
 * Creates a fresh RetryPolicy for each operation, because a policy carries its own attempt count.
 */
package com.albenix.sleepstylezh.retry;

public interface RetryPolicyFactory {
    RetryPolicy createPolicy();
}
