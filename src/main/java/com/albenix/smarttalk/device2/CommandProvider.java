package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the TransportCommand from schema selection, storage, resources and a retry policy.
 */
public final class CommandProvider implements a_2<TransportCommand> {
  private final DiscoveryModule module;

  private final a_2<SchemaSelector> schemaSelectorProvider;

  private final a_2<SchemaRepository> schemaRepositoryProvider;

  private final a_2<ResourceReader> resourceReaderProvider;

  private final a_2<RetryPolicyFactory> retryPolicyProvider;

  public CommandProvider(DiscoveryModule module, a_2<SchemaSelector> schemaSelectorProvider, a_2<SchemaRepository> schemaRepositoryProvider, a_2<ResourceReader> resourceReaderProvider, a_2<RetryPolicyFactory> retryPolicyProvider) {
    this.module = module;
    this.schemaSelectorProvider = schemaSelectorProvider;
    this.schemaRepositoryProvider = schemaRepositoryProvider;
    this.resourceReaderProvider = resourceReaderProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  @Override
  public TransportCommand get() {
    return provide(module, schemaSelectorProvider, schemaRepositoryProvider, resourceReaderProvider, retryPolicyProvider);
  }

  public static CommandProvider create(DiscoveryModule module, a_2<SchemaSelector> schemaSelectorProvider, a_2<SchemaRepository> schemaRepositoryProvider, a_2<ResourceReader> resourceReaderProvider, a_2<RetryPolicyFactory> retryPolicyProvider) {
    return new CommandProvider(module, schemaSelectorProvider, schemaRepositoryProvider, resourceReaderProvider, retryPolicyProvider);
  }

  public static TransportCommand provide(DiscoveryModule module, a_2<SchemaSelector> schemaSelectorProvider, a_2<SchemaRepository> schemaRepositoryProvider, a_2<ResourceReader> resourceReaderProvider, a_2<RetryPolicyFactory> retryPolicyProvider) {
    // The four sources are read on every call in parameter order: selector, repository, reader,
    // then retry policy.
    return provideChecked(module, schemaSelectorProvider.get(), schemaRepositoryProvider.get(), resourceReaderProvider.get(), retryPolicyProvider.get());
  }

  public static TransportCommand provideChecked(DiscoveryModule module, SchemaSelector schemaSelector, SchemaRepository schemaRepository, ResourceReader resourceReader, RetryPolicyFactory retryPolicy) {
    // The module's provideSchemaDiscoverer builds a new TransportCommand each time, and nothing is
    // cached here. Its arguments have distinct types, so a reordering is caught at compile time.
    return b_2.b(
        module.provideSchemaDiscoverer(schemaSelector, schemaRepository, resourceReader, retryPolicy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
