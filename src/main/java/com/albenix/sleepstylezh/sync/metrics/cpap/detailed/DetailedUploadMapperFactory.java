package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.smarttalk.device2.UploadItem;

import c.c.b.b.a.g_2;
import d.b.b_2;
import f.a.a_2;

/**
 * Supplies the check step of DetailedSyncPipeline, built by PipelineModule.provideSummaryStep from
 * a CachedDataSource.
 */
public final class DetailedUploadMapperFactory implements a_2<g_2<UploadItem, UploadItem>> {
  private final PipelineModule module;

  private final a_2<CachedDataSource> uploadProvider;

  public DetailedUploadMapperFactory(
      PipelineModule module, a_2<CachedDataSource> uploadProvider) {
    this.module = module;
    this.uploadProvider = uploadProvider;
  }

  @Override
  public g_2<UploadItem, UploadItem> get() {
    return provideFromProvider(module, uploadProvider);
  }

  public static DetailedUploadMapperFactory create(
      PipelineModule module, a_2<CachedDataSource> uploadProvider) {
    return new DetailedUploadMapperFactory(module, uploadProvider);
  }

  /**
   * uploadProvider.get() runs on every call, so this class keeps no mapper between calls.
   */
  public static g_2<UploadItem, UploadItem> provideFromProvider(
      PipelineModule module, a_2<CachedDataSource> uploadProvider) {
    return provideMapper(module, uploadProvider.get());
  }

  public static g_2<UploadItem, UploadItem> provideMapper(
      PipelineModule instance, CachedDataSource upload) {
    g_2<UploadItem, UploadItem> mapper = instance
        .provideSummaryStep(upload);
    b_2.b(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
