/*
 * Stateless provider shared as a single instance. Each get builds a new UploadFileManager through
 * UploadModule and rejects a null result, so sharing one manager needs an outer DoubleCheck.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadFileManagerFactory implements Provider<UploadFileManager> {
  private static final UploadFileManagerFactory INSTANCE = new UploadFileManagerFactory();

  @Override
  public UploadFileManager get() {
    return provideFileManager();
  }

  public static UploadFileManagerFactory getInstance() {
    return INSTANCE;
  }

  public static UploadFileManager provideFileManager() {
    return proxyProvideFileManager();
  }

  public static UploadFileManager proxyProvideFileManager() {
    return Preconditions.checkNotNull(
        UploadModule.createFileManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
