package com.albenix.sleepstylezh.stories.account.link;

import c.c.b.b.a.v;

import f.a.a_2;

public final class StubLinkServiceFactory implements a_2 {
  private final a_2<v> provider;

  public StubLinkServiceFactory(a_2<v> provider) {
    this.provider = provider;
  }

  public static StubLinkServiceFactory create(a_2<v> provider) {
    return new StubLinkServiceFactory(provider);
  }

  public static StubLinkService provideStubLinker(a_2<v> provider) {
    return new StubLinkService(provider.get());
  }

  /**
   * Nothing is cached: each get builds a new StubLinkService from the provider's current value.
   */
  @Override
  public StubLinkService get() {
    return provideStubLinker(provider);
  }
}
