/*
 * Gets the range provider from the module and throws a NullPointerException with the given message
 * if the module returned null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class ProvideRangeProviderFactory {

  public static RangeTextFormatterProvider provideRangeProvider(FormatterModule module) {  
    RangeTextFormatterProvider provided = module.rangeProvider();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
