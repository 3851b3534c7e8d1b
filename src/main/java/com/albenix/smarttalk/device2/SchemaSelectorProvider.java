/*
 * Dagger-style provider that gets a SchemaSelector from DiscoveryModule.provideSchemaParser on
 * every get call. It keeps no cache, so whether instances are shared depends on the module. A null
 * from the module becomes a NullPointerException carrying the message below.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SchemaSelectorProvider implements Provider<SchemaSelector> {
  private final DiscoveryModule module;

  public SchemaSelectorProvider(DiscoveryModule module) {
    this.module = module;
  }

  public static SchemaSelectorProvider create(DiscoveryModule module) {
    return new SchemaSelectorProvider(module);
  }

  @Override
  public SchemaSelector get() {
    return Preconditions.checkNotNull(module.provideSchemaParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
