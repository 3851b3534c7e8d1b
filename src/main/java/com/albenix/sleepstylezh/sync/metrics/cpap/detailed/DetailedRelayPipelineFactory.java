/*
 * Builds a DetailedSyncPipeline by taking one step from each of four providers and passing them to
 * DetailedRelayModule.providePipeline. get and provideFromProviders call every provider's get on
 * each use, so each pipeline is built from fresh provider calls. provideRelayPipeline takes steps
 * that are already resolved and checks the module's result.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.util.concurrent.AsyncFunction;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailedRelayPipelineFactory implements Provider<DetailedSyncPipeline> {
  private final DetailedRelayModule module;

  /**
   * Supplies the first step, from RelayRequest to UploadItem, which the module receives as format.
   */
  private final Provider<AsyncFunction<RelayRequest, UploadItem>> requestProvider;

  /**
   * Supplies the UploadItem to UploadItem step, which the module receives as check.
   */
  private final Provider<AsyncFunction<UploadItem, UploadItem>> uploadProvider;

  /**
   * Supplies the step from UploadItem to LeakSampleSet, which the module receives as decode.
   */
  private final Provider<AsyncFunction<UploadItem, LeakSampleSet>> decodeProvider;

  /**
   * Supplies the LeakSampleSet step, which the module receives as save.
   */
  private final Provider<AsyncFunction<LeakSampleSet, LeakSampleSet>> chunkProvider;

  public DetailedRelayPipelineFactory(
      DetailedRelayModule module,
      Provider<AsyncFunction<RelayRequest, UploadItem>> requestProvider,
      Provider<AsyncFunction<UploadItem, UploadItem>> uploadProvider,
      Provider<AsyncFunction<UploadItem, LeakSampleSet>> decodeProvider,
      Provider<AsyncFunction<LeakSampleSet, LeakSampleSet>> chunkProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.uploadProvider = uploadProvider;
    this.decodeProvider = decodeProvider;
    this.chunkProvider = chunkProvider;
  }

  @Override
  public DetailedSyncPipeline get() {
    return provideFromProviders(module, requestProvider, uploadProvider, decodeProvider, chunkProvider);
  }

  public static DetailedRelayPipelineFactory create(
      DetailedRelayModule module,
      Provider<AsyncFunction<RelayRequest, UploadItem>> requestProvider,
      Provider<AsyncFunction<UploadItem, UploadItem>> uploadProvider,
      Provider<AsyncFunction<UploadItem, LeakSampleSet>> decodeProvider,
      Provider<AsyncFunction<LeakSampleSet, LeakSampleSet>> chunkProvider) {
    return new DetailedRelayPipelineFactory(
        module, requestProvider, uploadProvider, decodeProvider, chunkProvider);
  }

  public static DetailedSyncPipeline provideFromProviders(
      DetailedRelayModule module,
      Provider<AsyncFunction<RelayRequest, UploadItem>> request,
      Provider<AsyncFunction<UploadItem, UploadItem>> upload,
      Provider<AsyncFunction<UploadItem, LeakSampleSet>> decode,
      Provider<AsyncFunction<LeakSampleSet, LeakSampleSet>> chunk) {
    // Java evaluates arguments left to right, so the providers are resolved in argument order,
    // with request first and chunk last.
    return provideRelayPipeline(module, request.get(), upload.get(), decode.get(), chunk.get());
  }

  public static DetailedSyncPipeline provideRelayPipeline(
      DetailedRelayModule instance,
      AsyncFunction<RelayRequest, UploadItem> request,
      AsyncFunction<UploadItem, UploadItem> upload,
      AsyncFunction<UploadItem, LeakSampleSet> decode,
      AsyncFunction<LeakSampleSet, LeakSampleSet> chunk) {
    DetailedSyncPipeline pipeline = instance
        .providePipeline(request, upload, decode, chunk);
    // A null pipeline from the module ends here in a NullPointerException with this message.
    Preconditions.checkNotNull(pipeline, "Cannot return null from a non-@Nullable @Provides method");
    return pipeline;
  }
}
