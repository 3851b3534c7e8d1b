/*
 * Supplies a DeviceSessionProbe by passing five collaborators to ReportFactory.createSession: an
 * opener, a session factory, a session starter, schema discovery and a compliance fetcher. Each
 * get call resolves all five providers afresh and asks the module again. Nothing is cached here,
 * so every call yields whatever the module returns for that set of collaborators.
 */
package com.albenix.smarttalk.device2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProvider implements Provider<DeviceSessionProbe> {
  private final ReportFactory module;
  private final Provider<ConnectionOpener> openerProvider;
  private final Provider<SessionFactory> sessionFactoryProvider;
  private final Provider<SessionStarter> starterProvider;
  private final Provider<SchemaDiscovery> discovererProvider;
  private final Provider<ComplianceFetcher> fetcherProvider;

  public SessionProvider(
      ReportFactory module,
      Provider<ConnectionOpener> openerProvider,
      Provider<SessionFactory> sessionFactoryProvider,
      Provider<SessionStarter> starterProvider,
      Provider<SchemaDiscovery> discovererProvider,
      Provider<ComplianceFetcher> fetcherProvider) {
    this.module = module;
    this.openerProvider = openerProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.starterProvider = starterProvider;
    this.discovererProvider = discovererProvider;
    this.fetcherProvider = fetcherProvider;
  }

  public static SessionProvider create(
      ReportFactory module,
      Provider<ConnectionOpener> openerProvider,
      Provider<SessionFactory> sessionFactoryProvider,
      Provider<SessionStarter> starterProvider,
      Provider<SchemaDiscovery> discovererProvider,
      Provider<ComplianceFetcher> fetcherProvider) {
    return new SessionProvider(
        module, openerProvider, sessionFactoryProvider, starterProvider, discovererProvider, fetcherProvider);
  }

  public static DeviceSessionProbe provideFromProviders(
      ReportFactory module,
      Provider<ConnectionOpener> openerProvider,
      Provider<SessionFactory> sessionFactoryProvider,
      Provider<SessionStarter> starterProvider,
      Provider<SchemaDiscovery> discovererProvider,
      Provider<ComplianceFetcher> fetcherProvider) {
    // Providers are resolved in the order opener, session factory, starter, schema discovery and
    // fetcher. A provider that throws stops the later ones from being resolved.
    return provide(
        module,
        openerProvider.get(),
        sessionFactoryProvider.get(),
        starterProvider.get(),
        discovererProvider.get(),
        fetcherProvider.get());
  }

  public static DeviceSessionProbe provide(
      ReportFactory module,
      ConnectionOpener opener,
      SessionFactory sessionFactory,
      SessionStarter starter,
      SchemaDiscovery discoverer,
      ComplianceFetcher fetcher) {
    // A null probe from createSession becomes a NullPointerException with this message rather than
    // a null injection.
    return Preconditions.checkNotNull(
        module.createSession(opener, sessionFactory, starter, discoverer, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceSessionProbe get() {
    // Goes through the same static path as direct callers of provideFromProviders, so both build
    // the probe identically.
    return provideFromProviders(module, openerProvider, sessionFactoryProvider, starterProvider, discovererProvider, fetcherProvider);
  }
}
