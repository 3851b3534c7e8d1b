/*
 * Supplies NightRecordBuilder instances from six providers: the leak, span, usage and duration
 * models, plus the bedtime and time-offset calculators. get() and newInstance call get() once on
 * each provider, in the constructor's parameter order, and pass the results to a new builder.
 * Every call therefore yields a new builder made of whatever the providers return at that moment.
 * create only wraps the providers and leaves all construction to get().
 */
package com.albenix.sleepstylezh.stories.factory.range;

import javax.inject.Provider;

public final class NightRecordBuilderFactory implements Provider<NightRecordBuilder> {
  private final Provider<LeakModel> leakModelProvider;

  private final Provider<SpanModel> spanModelProvider;

  private final Provider<UsageModel> usageModelProvider;

  private final Provider<DurationModel> durationModelProvider;

  private final Provider<BedtimeCalculator> bedtimeProvider;

  private final Provider<TimeOffsetCalculator> timeOffsetProvider;

  public NightRecordBuilderFactory(
      Provider<LeakModel> leakModelProvider,
      Provider<SpanModel> spanModelProvider,
      Provider<UsageModel> usageModelProvider,
      Provider<DurationModel> durationModelProvider,
      Provider<BedtimeCalculator> bedtimeProvider,
      Provider<TimeOffsetCalculator> timeOffsetProvider) {
    this.leakModelProvider = leakModelProvider;
    this.spanModelProvider = spanModelProvider;
    this.usageModelProvider = usageModelProvider;
    this.durationModelProvider = durationModelProvider;
    this.bedtimeProvider = bedtimeProvider;
    this.timeOffsetProvider = timeOffsetProvider;
  }

  @Override
  public NightRecordBuilder get() {
    return newInstance(
        leakModelProvider,
        spanModelProvider,
        usageModelProvider,
        durationModelProvider,
        bedtimeProvider,
        timeOffsetProvider);
  }

  /**
   * Nothing is read from the providers here. A failing provider only shows up when get() is
   * called.
   */
  public static NightRecordBuilderFactory create(
      Provider<LeakModel> leakModelProvider,
      Provider<SpanModel> spanModelProvider,
      Provider<UsageModel> usageModelProvider,
      Provider<DurationModel> durationModelProvider,
      Provider<BedtimeCalculator> bedtimeProvider,
      Provider<TimeOffsetCalculator> timeOffsetProvider) {
    return new NightRecordBuilderFactory(
        leakModelProvider,
        spanModelProvider,
        usageModelProvider,
        durationModelProvider,
        bedtimeProvider,
        timeOffsetProvider);
  }

  public static NightRecordBuilder newInstance(
      Provider<LeakModel> leakModelProvider,
      Provider<SpanModel> spanModelProvider,
      Provider<UsageModel> usageModelProvider,
      Provider<DurationModel> durationModelProvider,
      Provider<BedtimeCalculator> bedtimeProvider,
      Provider<TimeOffsetCalculator> timeOffsetProvider) {
    // Argument order must match NightRecordBuilder's constructor, which takes the concrete model
    // types and stores them as ValueModel fields. Because those types differ, swapping any two
    // arguments fails to compile.
    return new NightRecordBuilder(
        leakModelProvider.get(),
        spanModelProvider.get(),
        usageModelProvider.get(),
        durationModelProvider.get(),
        bedtimeProvider.get(),
        timeOffsetProvider.get());
  }
}
