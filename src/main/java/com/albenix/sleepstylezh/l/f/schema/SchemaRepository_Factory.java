/*
 * Provider that builds a new SchemaRepository on each get call. It pulls a FileStorage and a
 * SchemaFileNamer from their providers every time. The static create method builds the factory,
 * and provideInstance performs the construction without needing a factory instance.
 */
package com.albenix.sleepstylezh.l.f.schema;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;

public final class SchemaRepository_Factory implements javax.inject.Provider<SchemaRepository> {
  private final javax.inject.Provider<FileStorage> fileStoreProvider;

  private final javax.inject.Provider<SchemaFileNamer> fileNamerProvider;

  public SchemaRepository_Factory(javax.inject.Provider<FileStorage> fileStoreProvider,
      javax.inject.Provider<SchemaFileNamer> fileNamerProvider) {
    this.fileStoreProvider = fileStoreProvider;
    this.fileNamerProvider = fileNamerProvider;
  }

  @Override
  public SchemaRepository get() {
    return provideInstance(fileStoreProvider, fileNamerProvider);
  }

  public static SchemaRepository provideInstance(javax.inject.Provider<FileStorage> fileStoreProvider,
      javax.inject.Provider<SchemaFileNamer> fileNamerProvider) {
    // The file store is fetched before the namer. Neither one is cached between calls.
    return new SchemaRepository(fileStoreProvider.get(), fileNamerProvider.get());
  }

  public static SchemaRepository_Factory create(javax.inject.Provider<FileStorage> fileStoreProvider,
      javax.inject.Provider<SchemaFileNamer> fileNamerProvider) {
    return new SchemaRepository_Factory(fileStoreProvider, fileNamerProvider);
  }
}
