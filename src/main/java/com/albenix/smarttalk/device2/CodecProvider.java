/*
 * Provider that gets a SchemaLoaderSource from DiscoveryModule.provideSchemaSource, taking a
 * ResourceReader from its own provider on each call. Control passes from get to provide to
 * provideChecked, and provideChecked turns a null module result into a NullPointerException with
 * the message shown.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CodecProvider implements Provider<SchemaLoaderSource> {
  private final DiscoveryModule module;

  private final Provider<ResourceReader> dataProvider;

  public CodecProvider(DiscoveryModule module, Provider<ResourceReader> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public SchemaLoaderSource get() {
    return provide(module, dataProvider);
  }

  public static CodecProvider create(DiscoveryModule module, Provider<ResourceReader> dataProvider) {
    return new CodecProvider(module, dataProvider);
  }

  public static SchemaLoaderSource provide(DiscoveryModule module, Provider<ResourceReader> dataProvider) {
    // The reader provider is asked again on every call and nothing is cached here, so whether the
    // same reader comes back is up to that provider.
    return provideChecked(module, dataProvider.get());
  }

  public static SchemaLoaderSource provideChecked(DiscoveryModule module, ResourceReader data) {
    return Preconditions.checkNotNull(
        module.provideSchemaSource(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
