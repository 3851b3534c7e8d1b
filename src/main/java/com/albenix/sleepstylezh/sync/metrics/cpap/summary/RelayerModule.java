package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import c.c.b.b.a.g_2;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

class RelayerModule {

    /**
     * Arguments reach SummaryRelayer in the same order. Each call builds a separate relayer, so
     * none is shared.
     */
    SummaryRelayer newRelayer(g_2<RelayRequest, UploadItem> request,
                              g_2<UploadItem, UploadItem> response,
                              SummaryQueryFactory summaryProcessor,
                              g_2<SleepSummarySet, SleepSummarySet> summaryMapper
    ) {

        return new SummaryRelayer(request, response, summaryProcessor, summaryMapper);
    }
}
