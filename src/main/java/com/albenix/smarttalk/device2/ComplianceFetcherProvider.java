/*
 * Supplies a ComplianceFetcher from ComplianceModule.createFetcher, which wraps the XML-based
 * fetcher in RetryingDateDiscoverer with the retry policy factory. Each get call pulls a fresh
 * RetryPolicyFactory and XmlParser from their providers and builds a new fetcher, with nothing
 * cached here.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.smarttalk.xml.XmlParser;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComplianceFetcherProvider implements Provider<ComplianceFetcher> {

  private final ComplianceModule module;
  private final Provider<RetryPolicyFactory> clientProvider;
  private final Provider<XmlParser> contextProvider;

  public ComplianceFetcherProvider(
      ComplianceModule module,
      Provider<RetryPolicyFactory> clientProvider,
      Provider<XmlParser> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  public static ComplianceFetcherProvider create(
      ComplianceModule module,
      Provider<RetryPolicyFactory> clientProvider,
      Provider<XmlParser> contextProvider) {
    return new ComplianceFetcherProvider(module, clientProvider, contextProvider);
  }

  public static ComplianceFetcher provideFromProviders(
      ComplianceModule module,
      Provider<RetryPolicyFactory> clientProvider,
      Provider<XmlParser> contextProvider) {
    // The retry factory provider is resolved before the parser provider, and both results are then
    // passed to provide.
    return provide(module, clientProvider.get(), contextProvider.get());
  }

  public static ComplianceFetcher provide(
      ComplianceModule module,
      RetryPolicyFactory client,
      XmlParser context) {
    // A null fetcher from the module becomes a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.createFetcher(client, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ComplianceFetcher get() {
    return provideFromProviders(module, clientProvider, contextProvider);
  }
}
