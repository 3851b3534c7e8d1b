/*
 * Assembles transfer sources as a chain in which an export mode feeds a command builder, the
 * builder feeds a DataDownloader, and that downloader is wrapped by a RetryingDownloader using the
 * given retry policy and then by a TransferLogger. The two methods differ only in the detailed or
 * summary mode and builder and in the label.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.smarttalk.b.DetailedCommandBuilder;
import com.albenix.smarttalk.b.DetailedExportMode;
import com.albenix.smarttalk.b.SummaryCommandBuilder;
import com.albenix.smarttalk.b.SummaryExportMode;

public class ServiceModule {
    /**
     * Every call builds a whole new chain; nothing is shared between calls except the retry policy
     * passed in.
     */
    TransferSource detailedSource(RetryPolicyFactory retryPolicy) {
        DetailedExportMode exportChannel = new DetailedExportMode();
        DetailedCommandBuilder commandBuilder = new DetailedCommandBuilder(exportChannel);
        DataDownloader downloader = new DataDownloader(commandBuilder);
        RetryingDownloader withRetry = new RetryingDownloader(downloader, retryPolicy);
        return new TransferLogger("Detailed", withRetry);
    }

    TransferSource summarySource(RetryPolicyFactory retryPolicy) {
        SummaryExportMode exportChannel = new SummaryExportMode();
        SummaryCommandBuilder commandBuilder = new SummaryCommandBuilder(exportChannel);
        DataDownloader downloader = new DataDownloader(commandBuilder);
        RetryingDownloader withRetry = new RetryingDownloader(downloader, retryPolicy);
        return new TransferLogger("Summary", withRetry);
    }
}
