package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.base.Function;

import c.c.b.b.a.g_2;
import c.c.b.b.a.o;
import c.c.b.b.a.t;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

/**
 * The four step types chain RelayRequest to UploadItem to UploadItem to LeakSampleSet to
 * LeakSampleSet. Their order cannot change without changing those types.
 */
public class DetailedSyncPipeline implements RelayFetcher {

  private final g_2<RelayRequest,UploadItem> recordsStep;
  private final g_2<UploadItem,UploadItem> summaryStep;
  private final g_2<UploadItem,LeakSampleSet> mapStep;
  private final g_2<LeakSampleSet,LeakSampleSet> finalStep;

  public DetailedSyncPipeline(g_2<RelayRequest,UploadItem> recordsStep, g_2<UploadItem,UploadItem> summaryStep, g_2<UploadItem,LeakSampleSet> mapStep, g_2<LeakSampleSet,LeakSampleSet> finalStep) {
    this.recordsStep = recordsStep;
    this.summaryStep = summaryStep;
    this.mapStep = mapStep;
    this.finalStep = finalStep;
  }

  @Override
  public t<RelayRequest> fetch(final RelayRequest request) {

    // Runs the four steps in sequence; any synchronous failure becomes a failed future.
    try {
      t<UploadItem> sessionInfo = recordsStep.a(request);
      t<UploadItem> summaryChunk = o.k(sessionInfo, summaryStep);
      t<LeakSampleSet> apneaChunk = o.k(summaryChunk, mapStep);
      t<LeakSampleSet> finalChunk = o.k(apneaChunk, finalStep);
      // The final samples are dropped, and the caller gets back the same request it passed in.
      return o.i(finalChunk, createResultMapper(request));
    }
    catch (Throwable e) {
      // Catching Throwable means Errors raised while building the chain also end here instead of
      // leaving fetch.
      return o.f(e);
    }
  }

  /**
   * Ignores its input and only turns the final result back into the original request.
   */
  Function<LeakSampleSet,RelayRequest> createResultMapper(final RelayRequest request) {
    return new Function<LeakSampleSet,RelayRequest>() {
      @Override
      public RelayRequest apply(LeakSampleSet input) {
        return request;
      }
    };
  }
}
