/*
 * Hands out, through javax.inject.Provider, the module's builder supplier from
 * provideDefaultBuilderProvider. Each get() asks the module again, so each call returns a new
 * supplier, and that supplier creates an AlternateTherapySleepSummaryBuilder per call.
 */
package com.albenix.sleepstylezh.summary;

import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;

import dagger.internal.Preconditions;

public final class BuilderFactory implements javax.inject.Provider<Provider<TherapySleepSummaryBuilder>> {
  private final SummaryModule module;

  public BuilderFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public Provider<TherapySleepSummaryBuilder> get() {
    return provideInstance(module);
  }

  public static BuilderFactory create(SummaryModule module) {
    return new BuilderFactory(module);
  }

  public static Provider<TherapySleepSummaryBuilder> provideInstance(SummaryModule module) {
    return provideDefaultBuilderProvider(module);
  }

  public static Provider<TherapySleepSummaryBuilder> provideDefaultBuilderProvider(
      SummaryModule module) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null, so callers never receive a null supplier.
    return Preconditions.checkNotNull(module.provideDefaultBuilderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
