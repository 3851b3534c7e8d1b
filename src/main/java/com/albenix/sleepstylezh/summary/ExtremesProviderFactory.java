/*
 * Hands out, through javax.inject.Provider, the module's supplier that creates a new
 * ExtremesAccumulator on each get(). Each get() here also asks the module for a new supplier.
 */
package com.albenix.sleepstylezh.summary;

import dagger.internal.Preconditions;

public final class ExtremesProviderFactory implements javax.inject.Provider<Provider<ExtremesAccumulator>> {
  private final SummaryModule module;

  public ExtremesProviderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<ExtremesAccumulator> get() {
    return provideInstance(module);
  }

  public static ExtremesProviderFactory create(SummaryModule module) {
    return new ExtremesProviderFactory(module);
  }

  public static Provider<ExtremesAccumulator> provideInstance(SummaryModule module) {
    return provideExtremesProvider(module);
  }

  public static Provider<ExtremesAccumulator> provideExtremesProvider(SummaryModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideExtremesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
