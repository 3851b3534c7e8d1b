/*
 * Dagger-style provider for SessionStarter. Each get call takes a fresh value from the schema
 * source, retry policy and XML parser providers and hands all three to
 * DiscoveryModule.provideInfoDiscoverer. Nothing is cached here, so whether instances are shared
 * depends on the injected providers and the module.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.smarttalk.xml.XmlParser;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionStarterProvider implements Provider<SessionStarter> {
  private final DiscoveryModule module;
  private final Provider<SchemaLoaderSource> schemaSourceProvider;
  private final Provider<RetryPolicyFactory> retryPolicyProvider;
  private final Provider<XmlParser> parserProvider;

  public SessionStarterProvider(DiscoveryModule module, Provider<SchemaLoaderSource> schemaSourceProvider, Provider<RetryPolicyFactory> retryPolicyProvider, Provider<XmlParser> parserProvider) {
    this.module = module;
    this.schemaSourceProvider = schemaSourceProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.parserProvider = parserProvider;
  }

  public static SessionStarterProvider create(DiscoveryModule module, Provider<SchemaLoaderSource> schemaSourceProvider, Provider<RetryPolicyFactory> retryPolicyProvider, Provider<XmlParser> parserProvider) {
    return new SessionStarterProvider(module, schemaSourceProvider, retryPolicyProvider, parserProvider);
  }

  @Override
  public SessionStarter get() {
    // The three dependencies are fetched in argument order on every call. A null from the module
    // is turned into a NullPointerException with the message below, so callers never receive a
    // null SessionStarter.
    return Preconditions.checkNotNull(
        module.provideInfoDiscoverer(schemaSourceProvider.get(), retryPolicyProvider.get(), parserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
