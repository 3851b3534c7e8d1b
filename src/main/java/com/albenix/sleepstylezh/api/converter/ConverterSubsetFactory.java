/*
 * Assembles a ConverterSubset from five providers. create() stores them, get() delegates to
 * proxyCreateSubset, and that method wraps four of them in DoubleCheck.lazy while calling the
 * profile provider at once. Whatever that provider needs, such as a Clock for the shown factory,
 * is therefore resolved when the subset is built.
 */
package com.albenix.sleepstylezh.api.converter;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ConverterSubsetFactory implements Provider<ConverterSubset> {
  private final Provider<TokenResponseConverter> tokenResponseProvider;
  private final Provider<SleepProfileResponseConverter> profileResponseProvider;
  private final Provider<RegistrationResponseConverter> registrationResponseProvider;
  private final Provider<LinkResponseConverter> linkResponseProvider;
  private final Provider<EmptyBodyConverter> emptyBodyProvider;

  public ConverterSubsetFactory(
      Provider<TokenResponseConverter> tokenResponseProvider,
      Provider<SleepProfileResponseConverter> profileResponseProvider,
      Provider<RegistrationResponseConverter> registrationResponseProvider,
      Provider<LinkResponseConverter> linkResponseProvider,
      Provider<EmptyBodyConverter> emptyBodyProvider) {
    this.tokenResponseProvider = tokenResponseProvider;
    this.profileResponseProvider = profileResponseProvider;
    this.registrationResponseProvider = registrationResponseProvider;
    this.linkResponseProvider = linkResponseProvider;
    this.emptyBodyProvider = emptyBodyProvider;
  }

  /**
   * Each call makes a new subset with its own Lazy wrappers and a fresh get() from the profile
   * provider.
   */
  @Override
  public ConverterSubset get() {
    return proxyCreateSubset(
        tokenResponseProvider,
        profileResponseProvider,
        registrationResponseProvider,
        linkResponseProvider,
        emptyBodyProvider);
  }

  /**
   * Stores the providers only; none of them is called until get().
   */
  public static ConverterSubsetFactory create(
      Provider<TokenResponseConverter> tokenResponseProvider,
      Provider<SleepProfileResponseConverter> profileResponseProvider,
      Provider<RegistrationResponseConverter> registrationResponseProvider,
      Provider<LinkResponseConverter> linkResponseProvider,
      Provider<EmptyBodyConverter> emptyBodyProvider) {
    return new ConverterSubsetFactory(
        tokenResponseProvider,
        profileResponseProvider,
        registrationResponseProvider,
        linkResponseProvider,
        emptyBodyProvider);
  }

  /**
   * The profile converter is taken with get() here rather than wrapped like the other four. If its
   * provider fails, building the whole subset fails too.
   */
  public static ConverterSubset proxyCreateSubset(
      Provider<TokenResponseConverter> tokenResponseFactory,
      Provider<SleepProfileResponseConverter> profileResponseConverter,
      Provider<RegistrationResponseConverter> registrationResponseFactory,
      Provider<LinkResponseConverter> linkResponseFactory,
      Provider<EmptyBodyConverter> emptyBodyFactory) {
    return new ConverterSubset(
        DoubleCheck.lazy(tokenResponseFactory),
        profileResponseConverter.get(),
        DoubleCheck.lazy(registrationResponseFactory),
        DoubleCheck.lazy(linkResponseFactory),
        DoubleCheck.lazy(emptyBodyFactory));
  }
}
