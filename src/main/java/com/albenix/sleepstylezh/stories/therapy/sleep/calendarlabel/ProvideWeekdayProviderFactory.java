package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class ProvideWeekdayProviderFactory implements f.a.a_2 {

  /**
   * This asks the module again on every call, so each call yields a new provider.
   */
  public static WeekdayTextFormatterProvider provideWeekdayProvider(FormatterModule module) {  
    WeekdayTextFormatterProvider provided = module.weekdayProvider();
    d.b.b_2.b(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
