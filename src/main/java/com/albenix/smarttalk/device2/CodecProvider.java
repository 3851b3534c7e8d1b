package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;

import d.b.b_2;

import f.a.a_2;

/**
 * Builds a SchemaLoaderSource from the module and a ResourceReader.
 */
public final class CodecProvider implements a_2<SchemaLoaderSource> {
  private final DiscoveryModule module;

  private final a_2<ResourceReader> dataProvider;

  public CodecProvider(DiscoveryModule module, a_2<ResourceReader> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public SchemaLoaderSource get() {
    return provide(module, dataProvider);
  }

  public static CodecProvider create(DiscoveryModule module, a_2<ResourceReader> dataProvider) {
    return new CodecProvider(module, dataProvider);
  }

  public static SchemaLoaderSource provide(DiscoveryModule module, a_2<ResourceReader> dataProvider) {
    // dataProvider is read on every call and nothing is cached here, so each get() asks the module
    // for a new schema source.
    return provideChecked(module, dataProvider.get());
  }

  public static SchemaLoaderSource provideChecked(DiscoveryModule module, ResourceReader data) {
    return b_2.b(
        module.provideSchemaSource(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
