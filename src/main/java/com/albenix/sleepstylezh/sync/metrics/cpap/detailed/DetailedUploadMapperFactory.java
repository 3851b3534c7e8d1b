/*
 * Supplies the UploadItem to UploadItem step of the relay pipeline by giving a CachedDataSource,
 * taken from the injected provider, to PipelineModule.provideSummaryStep. Every get looks the
 * source up again and asks the module anew.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.util.concurrent.AsyncFunction;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailedUploadMapperFactory implements Provider<AsyncFunction<UploadItem, UploadItem>> {
  private final PipelineModule module;

  /**
   * The source is read once per get, not at construction, so it is looked up only when a step is
   * built.
   */
  private final Provider<CachedDataSource> uploadProvider;

  public DetailedUploadMapperFactory(
      PipelineModule module, Provider<CachedDataSource> uploadProvider) {
    this.module = module;
    this.uploadProvider = uploadProvider;
  }

  @Override
  public AsyncFunction<UploadItem, UploadItem> get() {
    return provideFromProvider(module, uploadProvider);
  }

  public static DetailedUploadMapperFactory create(
      PipelineModule module, Provider<CachedDataSource> uploadProvider) {
    return new DetailedUploadMapperFactory(module, uploadProvider);
  }

  public static AsyncFunction<UploadItem, UploadItem> provideFromProvider(
      PipelineModule module, Provider<CachedDataSource> uploadProvider) {
    return provideMapper(module, uploadProvider.get());
  }

  public static AsyncFunction<UploadItem, UploadItem> provideMapper(
      PipelineModule instance, CachedDataSource upload) {
    AsyncFunction<UploadItem, UploadItem> mapper = instance
        .provideSummaryStep(upload);
    // A null step from the module stops here with a NullPointerException carrying this message.
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
