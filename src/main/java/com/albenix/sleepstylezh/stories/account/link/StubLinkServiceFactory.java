/*
 * Provider for StubLinkService: each get() resolves the executor from the wrapped provider and
 * builds a new service. create wraps a provider, and provideStubLinker does the building without
 * an instance.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.google.common.util.concurrent.ListeningExecutorService;

import javax.inject.Provider;

public final class StubLinkServiceFactory implements Provider {
  private final Provider<ListeningExecutorService> provider;

  public StubLinkServiceFactory(Provider<ListeningExecutorService> provider) {
    this.provider = provider;
  }

  public static StubLinkServiceFactory create(Provider<ListeningExecutorService> provider) {
    return new StubLinkServiceFactory(provider);
  }

  public static StubLinkService provideStubLinker(Provider<ListeningExecutorService> provider) {
    return new StubLinkService(provider.get());
  }

  @Override
  public StubLinkService get() {
    return provideStubLinker(provider);
  }
}
