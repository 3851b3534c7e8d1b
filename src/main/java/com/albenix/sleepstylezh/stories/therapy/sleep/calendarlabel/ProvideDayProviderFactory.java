/*
 * Gets the day provider from the module and throws a NullPointerException with the given message
 * if the module returned null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class ProvideDayProviderFactory {

  public static DayTextFormatterProvider provideDayProvider(FormatterModule module) {  
    DayTextFormatterProvider provided = module.dayProvider();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
