/*
 * Factory methods for the summary pipeline stages, each wrapping one dependency in a new object. A
 * SessionWriter becomes the summary mapper, a SummaryFetcher2 becomes the SummaryQueryFactory, a
 * CachedDataSource becomes the upload mapper, and a TransferSource becomes the request mapper. The
 * four provider classes in this package call these methods and null-check their results.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.database.SessionWriter;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.RelayDataFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;

class SummaryModule {

    AsyncFunction<SleepSummarySet, SleepSummarySet> newSummaryMapper(
            SessionWriter sessionWriter
    ) {
        return new SummaryFetcher(sessionWriter);
    }

    SummaryQueryFactory newSummaryProcessor(SummaryFetcher2 summaryFetcher) {
        return new SummaryQueryFactory(summaryFetcher);
    }

    /**
     * Its type fills SummaryRelayer's responseMapper slot, which runs between the download and
     * summary building.
     */
    AsyncFunction<UploadItem, UploadItem> newUploadMapper(
            CachedDataSource dataSource
    ) {
        return new SummaryUploadMapper(dataSource);
    }

    AsyncFunction<RelayRequest, UploadItem> newRequestMapper(TransferSource requestExecutor) {
        return new RelayDataFetcher(requestExecutor);
    }
}
