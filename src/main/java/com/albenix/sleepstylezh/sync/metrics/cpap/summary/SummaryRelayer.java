/*
 * Fetch step for one relay chunk. It maps the request to a downloaded UploadItem, passes that
 * through the response mapper, and builds summaries for the chunk's start and end dates. It then
 * passes the summaries through the summary mapper and completes with the original request. Every
 * stage is chained on the direct executor, so a failure at any stage fails the returned future and
 * skips the stages after it.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.google.common.base.Function;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.Relay;
import com.albenix.sleepstylezh.service.summary.relay.RelayFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

public class SummaryRelayer implements RelayFetcher {

    private final AsyncFunction<RelayRequest, UploadItem> requestMapper;
    private final AsyncFunction<UploadItem, UploadItem> responseMapper;
    private final SummaryQueryFactory summaryProcessor;
    private final AsyncFunction<SleepSummarySet, SleepSummarySet> summaryMapper;

    public SummaryRelayer(AsyncFunction<RelayRequest, UploadItem> requestMapper,
                          AsyncFunction<UploadItem, UploadItem> responseMapper,
                          SummaryQueryFactory summaryProcessor,
                          AsyncFunction<SleepSummarySet, SleepSummarySet> summaryMapper
    ) {
        this.requestMapper = requestMapper;
        this.responseMapper = responseMapper;
        this.summaryProcessor = summaryProcessor;
        this.summaryMapper = summaryMapper;
    }

    @Override
    public ListenableFuture<RelayRequest> fetch(final RelayRequest request) {
        try {
            // Download, cache, build the summaries for the chunk, then hand back the request
            Relay relay = request.getRelay();
            ListenableFuture<UploadItem> responseData = requestMapper.apply(request);
            ListenableFuture<UploadItem> cachedData;
            cachedData = Futures.transformAsync(responseData, responseMapper, MoreExecutors.directExecutor());
            // createSummaryQuery is called now, while the chain is assembled and not when the
            // cached data arrives, so the chunk dates are fixed into the step.
            ListenableFuture<SleepSummarySet> summary = Futures.transformAsync(cachedData, summaryProcessor.createSummaryQuery(
                relay.getChunkStartDate(),
                relay.getChunkEndDate()
            ), MoreExecutors.directExecutor());

            summary = Futures.transformAsync(summary, summaryMapper, MoreExecutors.directExecutor());
            // The summary set is discarded; the future yields the same request object that came
            // in.
            return Futures.transform(summary, requestFunction(request), MoreExecutors.directExecutor());
        } catch(Throwable e) {
            return Futures.immediateFailedFuture(e);
        }
    }

    /**
     * Captures the request so the last transform can ignore its input and return it.
     */
    Function<SleepSummarySet, RelayRequest> requestFunction(final RelayRequest request) {
        return new Function<SleepSummarySet, RelayRequest>() {
            @Override
            public RelayRequest apply(SleepSummarySet input) {
                return request;
            }
        };
    }
}
