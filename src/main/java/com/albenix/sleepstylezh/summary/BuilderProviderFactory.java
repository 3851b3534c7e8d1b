/*
 * Hands out, through javax.inject.Provider, the module's builder supplier from
 * provideBuilderProvider. Each get() asks the module again, so each call returns a new supplier,
 * and that supplier creates a TherapySleepSummaryBuilderImpl per call.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;

import dagger.internal.Preconditions;

public final class BuilderProviderFactory implements javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> {
  private final SummaryModule module;

  public BuilderProviderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<TherapySleepSummaryBuilder> get() {
    return provideInstance(module);
  }

  public static BuilderProviderFactory create(SummaryModule module) {
    return new BuilderProviderFactory(module);
  }

  public static Provider<TherapySleepSummaryBuilder> provideInstance(SummaryModule module) {
    return provideBuilderProvider(module);
  }

  public static Provider<TherapySleepSummaryBuilder> provideBuilderProvider(SummaryModule module) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null, so callers never receive a null supplier.
    return Preconditions.checkNotNull(module.provideBuilderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
