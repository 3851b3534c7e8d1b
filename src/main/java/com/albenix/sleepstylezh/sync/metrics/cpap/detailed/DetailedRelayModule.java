package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

import c.c.b.b.a.g_2;

class DetailedRelayModule {
  /**
   * Arguments pass to DetailedSyncPipeline by position, so format, check, decode and save must
   * keep this order.
   */
  DetailedSyncPipeline providePipeline(
      g_2<RelayRequest, UploadItem> format,
      g_2<UploadItem, UploadItem> check,
      g_2<UploadItem, LeakSampleSet> decode,
      g_2<LeakSampleSet, LeakSampleSet> save
  ) {
    return new DetailedSyncPipeline(
            format,
            check,
            decode,
            save
    );
  }
}
