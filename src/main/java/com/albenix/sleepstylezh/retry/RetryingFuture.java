package com.albenix.sleepstylezh.retry;

import c.c.b.b.a.m;
import c.c.b.b.a.o;
import c.c.b.b.a.t;
import c.c.b.b.a.y;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryingFuture<V> implements t<V> {

    /**
     * Field initializers run before the constructor body, so this holder exists before the first
     * attempt starts.
     */
    private final y<V> future = y.D();
    private final RetryableCall<V> callable;

    /**
     * The first attempt starts here: callable.call() runs synchronously on the constructing
     * thread.
     */
    public RetryingFuture(RetryableCall<V> callable, final RetryPolicy policy) {
        this.callable = callable;
        scheduleAttempt(policy);
    }

    // Runs one attempt bounded by the policy timeout; on failure it is retried after the
    // policy delay until the policy gives up, then the result future fails.
    private void scheduleAttempt(final RetryPolicy policy) {
        final t<V> attemptFuture = o.n(callable.call(), policy.getTimeout(), policy.getTimeUnit(), policy.getScheduler());
        // Runs on the policy's scheduler. The count is bumped first, so the next shouldRetry check
        // sees the new attempt number.
        final Runnable retryTask = new Runnable() {
            @Override
            public void run() {
                policy.incrementAttempt();
                scheduleAttempt(policy);
            }
        };

        o.a(attemptFuture, new m<V>() {
            @Override
            public void a(Throwable t) {
                // Once the result future is cancelled, the chain stops and no further attempt is
                // scheduled.
                if (policy.shouldRetry() && !isCancelled()) {
                    // The failed attempt's future is cancelled before the pause.
                    attemptFuture.cancel(true);

                    policy.getScheduler().schedule(retryTask, policy.getDelay(), policy.getTimeUnit());
                } else {
                    // Gives up by wrapping the last failure together with the final attempt count.
                    future.z(policy.createFailure(t));
                }
            }

            @Override
            public void b(V result) {
                future.y(result);
            }
        });
    }

    @Override
    public void a(Runnable runnable, Executor executor) {
        future.a(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the result future is cancelled. A running attempt is left alone, but no new attempt
        // follows its failure.
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public V get() throws ExecutionException, InterruptedException {
        return future.get();
    }
}
