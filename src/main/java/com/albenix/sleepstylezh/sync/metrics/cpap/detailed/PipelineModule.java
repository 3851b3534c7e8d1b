/*
 * Creates a new step object on each call for each of the four pipeline stages, wrapping the given
 * dependency. By type, provideFormatStep gives the first stage, provideSummaryStep the second,
 * provideUploadStep the third and provideRecordsStep the fourth.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayDataFetcher;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryUploadMapper;
import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;

class PipelineModule {

  /**
   * Used through PipelineStepFactory for the final LeakSampleSet step, which receives the leak
   * entry writer.
   */
  AsyncFunction<LeakSampleSet, LeakSampleSet> provideRecordsStep(LeakEntryWriter leakEntryWriter) {
    return new DetailedChunkFunction(leakEntryWriter);
  }

  AsyncFunction<UploadItem, UploadItem> provideSummaryStep(CachedDataSource uploadService) {
    return new SummaryUploadMapper(uploadService);
  }

  AsyncFunction<RelayRequest, UploadItem> provideFormatStep(TransferSource store) {
    return new RelayDataFetcher(store);
  }

  AsyncFunction<UploadItem, LeakSampleSet> provideUploadStep(CpapDataLoader loader) {
    return new DetailedDecodeFunction(loader);
  }
}
