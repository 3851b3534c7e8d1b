/*
 * Gets the weekday provider from the module and throws a NullPointerException with the given
 * message if the module returned null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class ProvideWeekdayProviderFactory {

  public static WeekdayTextFormatterProvider provideWeekdayProvider(FormatterModule module) {  
    WeekdayTextFormatterProvider provided = module.weekdayProvider();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
