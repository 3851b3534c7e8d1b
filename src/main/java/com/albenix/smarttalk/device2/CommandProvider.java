/*
 * Builds a SchemaDiscovery for injection through DiscoveryModule.provideSchemaDiscoverer. Four
 * dependency providers are stored as fields, and each get pulls one instance from every provider
 * and passes them on in a fixed order. The static create and provide methods give the same results
 * without holding an instance, and provideChecked turns a null module result into a
 * NullPointerException.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SchemaDiscovery from schema selection, storage, resources and a retry policy.
 */
public final class CommandProvider implements Provider<SchemaDiscovery> {
  /**
   * The module is supplied from outside and never built here; all three static paths call into it.
   */
  private final DiscoveryModule module;

  private final Provider<SchemaSelector> schemaSelectorProvider;

  private final Provider<SchemaRepository> schemaRepositoryProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  private final Provider<RetryPolicyFactory> retryPolicyProvider;

  /**
   * The constructor only stores its arguments and calls no provider, so a dependency that cannot
   * be supplied fails on the first get, not at construction.
   */
  public CommandProvider(DiscoveryModule module, Provider<SchemaSelector> schemaSelectorProvider, Provider<SchemaRepository> schemaRepositoryProvider, Provider<ResourceReader> resourceReaderProvider, Provider<RetryPolicyFactory> retryPolicyProvider) {
    this.module = module;
    this.schemaSelectorProvider = schemaSelectorProvider;
    this.schemaRepositoryProvider = schemaRepositoryProvider;
    this.resourceReaderProvider = resourceReaderProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  @Override
  public SchemaDiscovery get() {
    // Each get resolves the providers again, so no SchemaDiscovery or dependency is reused between
    // calls by this class.
    return provide(module, schemaSelectorProvider, schemaRepositoryProvider, resourceReaderProvider, retryPolicyProvider);
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static CommandProvider create(DiscoveryModule module, Provider<SchemaSelector> schemaSelectorProvider, Provider<SchemaRepository> schemaRepositoryProvider, Provider<ResourceReader> resourceReaderProvider, Provider<RetryPolicyFactory> retryPolicyProvider) {
    return new CommandProvider(module, schemaSelectorProvider, schemaRepositoryProvider, resourceReaderProvider, retryPolicyProvider);
  }

  public static SchemaDiscovery provide(DiscoveryModule module, Provider<SchemaSelector> schemaSelectorProvider, Provider<SchemaRepository> schemaRepositoryProvider, Provider<ResourceReader> resourceReaderProvider, Provider<RetryPolicyFactory> retryPolicyProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order selector,
    // repository, reader, retry policy; if one throws, the later ones are never asked.
    return provideChecked(module, schemaSelectorProvider.get(), schemaRepositoryProvider.get(), resourceReaderProvider.get(), retryPolicyProvider.get());
  }

  public static SchemaDiscovery provideChecked(DiscoveryModule module, SchemaSelector schemaSelector, SchemaRepository schemaRepository, ResourceReader resourceReader, RetryPolicyFactory retryPolicy) {
    // The module's provideSchemaDiscoverer builds a new SchemaDiscovery each time, and nothing is
    // cached here. Its arguments have distinct types, so a reordering is caught at compile time.
    return Preconditions.checkNotNull(
        module.provideSchemaDiscoverer(schemaSelector, schemaRepository, resourceReader, retryPolicy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
