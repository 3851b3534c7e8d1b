package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.smarttalk.device2.UploadItem;

import c.c.b.b.a.g_2;
import d.b.b_2;
import f.a.a_2;

/**
 * Assembles a DetailedSyncPipeline from four step suppliers. The field names here differ from the
 * names of the stages they feed.
 */
public final class DetailedRelayPipelineFactory implements a_2<DetailedSyncPipeline> {
  private final DetailedRelayModule module;

  private final a_2<g_2<RelayRequest, UploadItem>> requestProvider;

  private final a_2<g_2<UploadItem, UploadItem>> uploadProvider;

  private final a_2<g_2<UploadItem, LeakSampleSet>> decodeProvider;

  /**
   * Feeds the save stage, which is the last argument of providePipeline.
   */
  private final a_2<g_2<LeakSampleSet, LeakSampleSet>> chunkProvider;

  public DetailedRelayPipelineFactory(
      DetailedRelayModule module,
      a_2<g_2<RelayRequest, UploadItem>> requestProvider,
      a_2<g_2<UploadItem, UploadItem>> uploadProvider,
      a_2<g_2<UploadItem, LeakSampleSet>> decodeProvider,
      a_2<g_2<LeakSampleSet, LeakSampleSet>> chunkProvider) {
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
      a_2<g_2<RelayRequest, UploadItem>> requestProvider,
      a_2<g_2<UploadItem, UploadItem>> uploadProvider,
      a_2<g_2<UploadItem, LeakSampleSet>> decodeProvider,
      a_2<g_2<LeakSampleSet, LeakSampleSet>> chunkProvider) {
    return new DetailedRelayPipelineFactory(
        module, requestProvider, uploadProvider, decodeProvider, chunkProvider);
  }

  /**
   * Each stage is fetched anew on every call, in the order request, upload, decode, chunk. These
   * map to format, check, decode and save.
   */
  public static DetailedSyncPipeline provideFromProviders(
      DetailedRelayModule module,
      a_2<g_2<RelayRequest, UploadItem>> request,
      a_2<g_2<UploadItem, UploadItem>> upload,
      a_2<g_2<UploadItem, LeakSampleSet>> decode,
      a_2<g_2<LeakSampleSet, LeakSampleSet>> chunk) {
    return provideRelayPipeline(module, request.get(), upload.get(), decode.get(), chunk.get());
  }

  /**
   * Unlike the single-stage factories, this goes through DetailedRelayModule rather than
   * PipelineModule.
   */
  public static DetailedSyncPipeline provideRelayPipeline(
      DetailedRelayModule instance,
      g_2<RelayRequest, UploadItem> request,
      g_2<UploadItem, UploadItem> upload,
      g_2<UploadItem, LeakSampleSet> decode,
      g_2<LeakSampleSet, LeakSampleSet> chunk) {
    DetailedSyncPipeline pipeline = instance
        .providePipeline(request, upload, decode, chunk);
    b_2.b(pipeline, "Cannot return null from a non-@Nullable @Provides method");
    return pipeline;
  }
}
