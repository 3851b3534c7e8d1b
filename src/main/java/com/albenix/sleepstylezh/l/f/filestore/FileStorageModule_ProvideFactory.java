/*
 * Provider that supplies a FileStorage through FileStorageModule.create. It holds the module
 * together with providers for the Context and the executor. Each get call asks those providers for
 * fresh values and hands them to the module. The static create and provide methods let the same
 * wiring be used without first building a factory instance.
 */
package com.albenix.sleepstylezh.l.f.filestore;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

public final class FileStorageModule_ProvideFactory implements javax.inject.Provider<FileStorage> {
  private final FileStorageModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ListeningExecutorService> executorProvider;

  public FileStorageModule_ProvideFactory(FileStorageModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public FileStorage get() {
    // Nothing is cached here, so every get call produces a new FileStorage instance.
    return provideInstance(module, contextProvider, executorProvider);
  }

  public static FileStorageModule_ProvideFactory create(FileStorageModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    return new FileStorageModule_ProvideFactory(module, contextProvider, executorProvider);
  }

  public static FileStorage provideInstance(FileStorageModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ListeningExecutorService> executorProvider) {
    // Both dependency providers are consulted on every call, in this order: the context first,
    // then the executor.
    return provide(module, contextProvider.get(), executorProvider.get());
  }

  public static FileStorage provide(FileStorageModule instance, Context context,
      ListeningExecutorService executor) {
    FileStorage fileStorage = instance.create(context, executor);
    // The module method is not marked nullable, so a null result is rejected with an exception
    // instead of being handed to callers.
    dagger.internal.Preconditions.checkNotNull(fileStorage, "Cannot return null from a non-@Nullable @Provides method");
    return fileStorage;
  }
}
