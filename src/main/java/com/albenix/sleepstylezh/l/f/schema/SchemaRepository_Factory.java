package com.albenix.sleepstylezh.l.f.schema;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;

/**
 * Every get builds a new repository and resolves both providers at that moment.
 */
public final class SchemaRepository_Factory implements f.a.a_2<SchemaRepository> {
  private final f.a.a_2<FileStorage> fileStoreProvider;

  private final f.a.a_2<SchemaFileNamer> fileNamerProvider;

  public SchemaRepository_Factory(f.a.a_2<FileStorage> fileStoreProvider,
      f.a.a_2<SchemaFileNamer> fileNamerProvider) {
    this.fileStoreProvider = fileStoreProvider;
    this.fileNamerProvider = fileNamerProvider;
  }

  @Override
  public SchemaRepository get() {
    return provideInstance(fileStoreProvider, fileNamerProvider);
  }

  public static SchemaRepository provideInstance(f.a.a_2<FileStorage> fileStoreProvider,
      f.a.a_2<SchemaFileNamer> fileNamerProvider) {
    // The file store and namer are fetched fresh here; whether they are shared depends on their
    // own providers.
    return new SchemaRepository(fileStoreProvider.get(), fileNamerProvider.get());
  }

  /**
   * Only the providers are stored here; nothing is built until get.
   */
  public static SchemaRepository_Factory create(f.a.a_2<FileStorage> fileStoreProvider,
      f.a.a_2<SchemaFileNamer> fileNamerProvider) {
    return new SchemaRepository_Factory(fileStoreProvider, fileNamerProvider);
  }
}
