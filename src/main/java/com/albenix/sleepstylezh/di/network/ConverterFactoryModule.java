/*
 * Supplies a TokenResponseConverter by calling ApiModule.provideConverterFactory, which takes no
 * inputs, so this provider holds only the module. Each get produces a new converter, and a null
 * from the module raises a NullPointerException.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.api.converter.TokenResponseConverter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConverterFactoryModule implements Provider<TokenResponseConverter> {
  private final ApiModule module;

  public ConverterFactoryModule(ApiModule module) {
    this.module = module;
  }

  @Override
  public TokenResponseConverter get() {
    return provideInstance(module);
  }

  public static ConverterFactoryModule create(ApiModule module) {
    return new ConverterFactoryModule(module);
  }

  /**
   * With no dependencies to resolve, this goes straight to the null-checking method.
   */
  public static TokenResponseConverter provideInstance(ApiModule module) {
    return proxyProvideConverterFactory(module);
  }

  public static TokenResponseConverter proxyProvideConverterFactory(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
