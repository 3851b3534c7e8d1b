/*
 * Assembles the four relay steps (format, check, decode and save) into a DetailedSyncPipeline.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.util.concurrent.AsyncFunction;

class DetailedRelayModule {
  DetailedSyncPipeline providePipeline(
      AsyncFunction<RelayRequest, UploadItem> format,
      AsyncFunction<UploadItem, UploadItem> check,
      AsyncFunction<UploadItem, LeakSampleSet> decode,
      AsyncFunction<LeakSampleSet, LeakSampleSet> save
  ) {
    // The step types chain end to end: RelayRequest to UploadItem, UploadItem to UploadItem,
    // UploadItem to LeakSampleSet, and LeakSampleSet to LeakSampleSet.
    return new DetailedSyncPipeline(
            format,
            check,
            decode,
            save
    );
  }
}
