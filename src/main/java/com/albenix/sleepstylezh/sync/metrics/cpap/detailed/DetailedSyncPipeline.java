/*
 * Runs a relay request through four asynchronous steps: fetch an upload item, pass it through a
 * second upload step, decode it to leak samples, then process those samples. Each step starts when
 * the previous future completes. The final samples are replaced by the original request, so
 * callers get their request back on success, or the first failing step's error otherwise.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.base.Function;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

public class DetailedSyncPipeline implements RelayFetcher {

  private final AsyncFunction<RelayRequest,UploadItem> recordsStep;
  private final AsyncFunction<UploadItem,UploadItem> summaryStep;
  private final AsyncFunction<UploadItem,LeakSampleSet> mapStep;
  private final AsyncFunction<LeakSampleSet,LeakSampleSet> finalStep;

  public DetailedSyncPipeline(AsyncFunction<RelayRequest,UploadItem> recordsStep, AsyncFunction<UploadItem,UploadItem> summaryStep, AsyncFunction<UploadItem,LeakSampleSet> mapStep, AsyncFunction<LeakSampleSet,LeakSampleSet> finalStep) {
    this.recordsStep = recordsStep;
    this.summaryStep = summaryStep;
    this.mapStep = mapStep;
    this.finalStep = finalStep;
  }

  @Override
  public ListenableFuture<RelayRequest> fetch(final RelayRequest request) {

    // Runs the four steps in sequence; any synchronous failure becomes a failed future.
    try {
      ListenableFuture<UploadItem> sessionInfo = recordsStep.apply(request);
      // directExecutor runs each next step on the thread that completed the previous future. A
      // failure in any step skips the remaining steps and fails the returned future.
      ListenableFuture<UploadItem> summaryChunk = Futures.transformAsync(sessionInfo, summaryStep, MoreExecutors.directExecutor());
      ListenableFuture<LeakSampleSet> apneaChunk = Futures.transformAsync(summaryChunk, mapStep, MoreExecutors.directExecutor());
      ListenableFuture<LeakSampleSet> finalChunk = Futures.transformAsync(apneaChunk, finalStep, MoreExecutors.directExecutor());
      // Drops the LeakSampleSet and completes with the same request object that was passed in.
      return Futures.transform(finalChunk, createResultMapper(request), MoreExecutors.directExecutor());
    }
    catch (Throwable e) {
      return Futures.immediateFailedFuture(e);
    }
  }

  Function<LeakSampleSet,RelayRequest> createResultMapper(final RelayRequest request) {
    return new Function<LeakSampleSet,RelayRequest>() {
      @Override
      public RelayRequest apply(LeakSampleSet input) {
        return request;
      }
    };
  }
}
