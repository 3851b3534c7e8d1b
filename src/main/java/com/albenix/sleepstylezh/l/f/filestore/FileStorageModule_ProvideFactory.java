package com.albenix.sleepstylezh.l.f.filestore;

import android.content.Context;

import c.c.b.b.a.v;

/**
 * Every get builds a new FileStorageImpl, so instances are not shared between callers.
 */
public final class FileStorageModule_ProvideFactory implements f.a.a_2<FileStorage> {
  private final FileStorageModule module;

  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<v> executorProvider;

  public FileStorageModule_ProvideFactory(FileStorageModule module,
      f.a.a_2<Context> contextProvider, f.a.a_2<v> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public FileStorage get() {
    return provideInstance(module, contextProvider, executorProvider);
  }

  public static FileStorageModule_ProvideFactory create(FileStorageModule module,
      f.a.a_2<Context> contextProvider, f.a.a_2<v> executorProvider) {
    return new FileStorageModule_ProvideFactory(module, contextProvider, executorProvider);
  }

  public static FileStorage provideInstance(FileStorageModule module,
      f.a.a_2<Context> contextProvider, f.a.a_2<v> executorProvider) {
    // The context and executor providers are read here at get time, not when the factory is
    // created.
    return provide(module, contextProvider.get(), executorProvider.get());
  }

  /**
   * This is static so callers that already hold a module, context and executor can build one
   * without providers.
   */
  public static FileStorage provide(FileStorageModule instance, Context context,
      v executor) {
    FileStorage fileStorage = instance.create(context, executor);
    d.b.b_2.b(fileStorage, "Cannot return null from a non-@Nullable @Provides method");
    return fileStorage;
  }
}
