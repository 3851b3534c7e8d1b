/*
 * Makes functions that turn an upload result into a summary fetch for a fixed date range, so a
 * later chain step can query summaries once the upload item is known.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.smarttalk.device2.UploadItem;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.LocalDate;

public class SummaryQueryFactory {
    private final SummaryFetcher2 summaryApi;

    public SummaryQueryFactory(SummaryFetcher2 summaryApi) {
        this.summaryApi = summaryApi;
    }

    /**
     * The start and end dates are captured when the function is created. Each apply call fetches
     * that same range using the token of whichever upload item it receives.
     */
    public AsyncFunction<UploadItem, SleepSummarySet> createSummaryQuery(final LocalDate start, final LocalDate end) {
        return new AsyncFunction<UploadItem, SleepSummarySet>() {
            @Override
            public ListenableFuture<SleepSummarySet> apply(UploadItem marker) throws Exception {
                return summaryApi.fetchSummary(marker.getToken(), start, end);
            }
        };
    }
}
