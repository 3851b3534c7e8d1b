package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import d.b.b_2;
import f.a.a_2;
import c.c.b.b.a.g_2;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;

/**
 * Provider for the upload mapper. Every get asks uploadProvider for a CachedDataSource and builds
 * a new SummaryUploadMapper, with nothing cached.
 */
public final class UploadMapperFactory implements a_2 {
  private final SummaryModule module;
  private final a_2<CachedDataSource> uploadProvider;

  public UploadMapperFactory(SummaryModule module, a_2<CachedDataSource> uploadProvider) {
    this.module = module;
    this.uploadProvider = uploadProvider;
  }

  @Override 
  public g_2<UploadItem, UploadItem> get() {    
    return provideUploadMapper(module, uploadProvider);
  }

  public static UploadMapperFactory create(SummaryModule module, a_2<CachedDataSource> uploadProvider) {
    return new UploadMapperFactory(module, uploadProvider);
  }

  public static g_2<UploadItem, UploadItem> provideUploadMapper(SummaryModule module, a_2<CachedDataSource> uploadProvider) {
    return proxyUploadMapper(module, uploadProvider.get());
  }

  public static g_2<UploadItem, UploadItem> proxyUploadMapper(SummaryModule instance, CachedDataSource uploadProvider) {
    g_2<UploadItem, UploadItem> uploadMapper = instance.newUploadMapper(uploadProvider);
    // newUploadMapper must not return null, as the message passed here states.
    b_2.b(uploadMapper, "Cannot return null from a non-@Nullable @Provides method");
    return uploadMapper;
  }
}
