package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.google.common.base.Function;

import c.c.b.b.a.g_2;
import c.c.b.b.a.o;
import c.c.b.b.a.t;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.Relay;
import com.albenix.sleepstylezh.service.summary.relay.RelayFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

/**
 * Turns a relay request into a chain: fetch the upload, map it, build summaries for the relay's
 * chunk dates, map those, then yield the same request.
 */
public class SummaryRelayer implements RelayFetcher {

    private final g_2<RelayRequest, UploadItem> requestMapper;
    private final g_2<UploadItem, UploadItem> responseMapper;
    private final SummaryQueryFactory summaryProcessor;
    private final g_2<SleepSummarySet, SleepSummarySet> summaryMapper;

    public SummaryRelayer(g_2<RelayRequest, UploadItem> requestMapper,
                          g_2<UploadItem, UploadItem> responseMapper,
                          SummaryQueryFactory summaryProcessor,
                          g_2<SleepSummarySet, SleepSummarySet> summaryMapper
    ) {
        this.requestMapper = requestMapper;
        this.responseMapper = responseMapper;
        this.summaryProcessor = summaryProcessor;
        this.summaryMapper = summaryMapper;
    }

    @Override
    public t<RelayRequest> relay(final RelayRequest request) {
        // A Throwable raised while wiring the chain, such as from a null relay, is handed to o.f
        // instead of escaping relay.
        try {
            // Download, cache, build the summaries for the chunk, then hand back the request
            Relay relay = request.getRelay();
            t<UploadItem> responseData = requestMapper.a(request);
            t<UploadItem> cachedData;
            cachedData = o.k(responseData, responseMapper);
            // createSummaryQuery runs now, while relay executes, using the chunk dates read from
            // the request. Only its result is chained.
            t<SleepSummarySet> summary = o.k(cachedData, summaryProcessor.createSummaryQuery(
                relay.getChunkStartDate(),
                relay.getChunkEndDate()
            ));

            summary = o.k(summary, summaryMapper);
            return o.i(summary, requestFunction(request));
        } catch(Throwable e) {
            return o.f(e);
        }
    }

    /**
     * The summary set is dropped, and the result always carries the request passed to relay,
     * unchanged.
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
