package com.albenix.sleepstylezh.retry;

import c.c.b.b.a.t;

public interface RetryableCall<V> {
    /**
     * Invoked once per attempt, so each call must start new work rather than return a shared
     * future.
     */
    t<V> call();
}
