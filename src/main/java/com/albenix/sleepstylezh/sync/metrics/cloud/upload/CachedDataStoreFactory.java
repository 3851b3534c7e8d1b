/*
 * Provider that builds a CachedDataStore from a file manager provider and a storage provider. Each
 * get call resolves both providers and creates a new store. DaggerUploadComponent adds caching by
 * wrapping this factory in DoubleCheck.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;

import javax.inject.Provider;

public final class CachedDataStoreFactory implements Provider<CachedDataStore> {
  private final Provider<UploadFileManager> fileManagerProvider;

  private final Provider<FileStorage> cloudDataSourceProvider;

  public CachedDataStoreFactory(
      Provider<UploadFileManager> fileManagerProvider,
      Provider<FileStorage> cloudDataSourceProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.cloudDataSourceProvider = cloudDataSourceProvider;
  }

  @Override
  public CachedDataStore get() {
    return newCachedDataStore(fileManagerProvider, cloudDataSourceProvider);
  }

  public static CachedDataStoreFactory create(
      Provider<UploadFileManager> fileManagerProvider,
      Provider<FileStorage> cloudDataSourceProvider) {
    return new CachedDataStoreFactory(fileManagerProvider, cloudDataSourceProvider);
  }

  /**
   * Static entry point used by get; it resolves each provider once per store it creates.
   */
  public static CachedDataStore newCachedDataStore(
      Provider<UploadFileManager> fileManagerProvider,
      Provider<FileStorage> cloudDataSourceProvider) {
    return new CachedDataStore(fileManagerProvider.get(), cloudDataSourceProvider.get());
  }
}
