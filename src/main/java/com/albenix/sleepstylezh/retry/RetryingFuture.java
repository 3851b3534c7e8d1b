/*
 * A future that completes with the first successful result of a repeated asynchronous call. The
 * constructor starts the first attempt at once. Each attempt is bounded by a timeout on the
 * policy's scheduler. A failure either schedules the next attempt after the policy delay or fails
 * the outer future with the policy's limit exception. All Future methods delegate to one internal
 * SettableFuture.
 */
package com.albenix.sleepstylezh.retry;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryingFuture<V> implements ListenableFuture<V> {

    /**
     * The single result future; it is set once, either by the first success or by the final
     * failure.
     */
    private final SettableFuture<V> future = SettableFuture.create();
    private final RetryableCall<V> callable;

    public RetryingFuture(RetryableCall<V> callable, final RetryPolicy policy) {
        this.callable = callable;
        scheduleAttempt(policy);
    }

    // Runs one attempt bounded by the policy timeout; on failure it is retried after the
    // policy delay until the policy gives up, then the result future fails.
    private void scheduleAttempt(final RetryPolicy policy) {
        // callable.call() runs synchronously here. If it throws, the exception reaches the
        // constructor's caller on the first attempt, and on later attempts it reaches retryTask's
        // catch, which fails the result.
        final ListenableFuture<V> attemptFuture = Futures.withTimeout(callable.call(), policy.getTimeout(), policy.getTimeUnit(), policy.getScheduler());
        final Runnable retryTask = new Runnable() {
            @Override
            public void run() {
                // Counts the failed attempt before starting the next one, so shouldRetry on the
                // next failure sees the new total.
                policy.incrementAttempt();
                try {
                    scheduleAttempt(policy);
                } catch (Throwable t) {
                    future.setException(t);
                }
            }
        };

        // The direct executor runs these callbacks on whichever thread completes the attempt, such
        // as the scheduler thread when the timeout fires.
        Futures.addCallback(attemptFuture, new FutureCallback<V>() {
            @Override
            public void onFailure(Throwable t) {
                if (policy.shouldRetry() && !isCancelled()) {
                    attemptFuture.cancel(true);

                    // The next attempt starts on the policy's scheduler thread, not on the thread
                    // that reported this failure.
                    policy.getScheduler().schedule(retryTask, policy.getDelay(), policy.getTimeUnit());
                } else {
                    // Wraps the last failure, for example the TimeoutException raised when an
                    // attempt hits its time bound.
                    future.setException(policy.createFailure(t));
                }
            }

            @Override
            public void onSuccess(V result) {
                future.set(result);
            }
        }, MoreExecutors.directExecutor());
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels only the result future. An attempt already running is not cancelled, its outcome
        // is then ignored, and onFailure schedules no further retry.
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
