package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class ProvideDayProviderFactory implements f.a.a_2 {

  /**
   * This asks the module again on every call, so each call yields a new provider.
   */
  public static DayTextFormatterProvider provideDayProvider(FormatterModule module) {  
    DayTextFormatterProvider provided = module.dayProvider();
    d.b.b_2.b(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
