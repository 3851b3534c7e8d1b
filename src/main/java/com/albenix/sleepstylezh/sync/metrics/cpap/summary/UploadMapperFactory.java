/*
 * Provider for the AsyncFunction from UploadItem to UploadItem. get() resolves a CachedDataSource
 * and passes it to SummaryModule.newUploadMapper, which wraps it in a SummaryUploadMapper. A
 * function of this type fills the relayer's response-mapper slot, between the download and summary
 * building.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;

public final class UploadMapperFactory implements Provider {
  private final SummaryModule module;
  private final Provider<CachedDataSource> uploadProvider;

  public UploadMapperFactory(SummaryModule module, Provider<CachedDataSource> uploadProvider) {
    this.module = module;
    this.uploadProvider = uploadProvider;
  }

  @Override 
  public AsyncFunction<UploadItem, UploadItem> get() {    
    return provideUploadMapper(module, uploadProvider);
  }

  public static UploadMapperFactory create(SummaryModule module, Provider<CachedDataSource> uploadProvider) {
    return new UploadMapperFactory(module, uploadProvider);
  }

  public static AsyncFunction<UploadItem, UploadItem> provideUploadMapper(SummaryModule module, Provider<CachedDataSource> uploadProvider) {
    // Each get() builds a new mapper around the data source that the provider returns now.
    return proxyUploadMapper(module, uploadProvider.get());
  }

  public static AsyncFunction<UploadItem, UploadItem> proxyUploadMapper(SummaryModule instance, CachedDataSource uploadProvider) {
    AsyncFunction<UploadItem, UploadItem> uploadMapper = instance.newUploadMapper(uploadProvider);
    // A null from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(uploadMapper, "Cannot return null from a non-@Nullable @Provides method");
    return uploadMapper;
  }
}
