package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import d.b.b_2;
import f.a.a_2;

/**
 * Provider for SummaryQueryFactory. Every get asks processorProvider for a SummaryFetcher2 and
 * builds a new factory, with nothing cached.
 */
public final class SummaryProcessorFactory implements a_2 {
  private final SummaryModule module;
  private final a_2<SummaryFetcher2> processorProvider;

  public SummaryProcessorFactory(SummaryModule module, a_2<SummaryFetcher2> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  @Override
  public SummaryQueryFactory get() {
    return provideSummaryProcessor(module, processorProvider);
  }

  public static SummaryProcessorFactory create(SummaryModule module, a_2<SummaryFetcher2> processorProvider) {
    return new SummaryProcessorFactory(module, processorProvider);
  }

  public static SummaryQueryFactory provideSummaryProcessor(SummaryModule module, a_2<SummaryFetcher2> processorProvider) {
    return proxySummaryProcessor(module, processorProvider.get());
  }

  public static SummaryQueryFactory proxySummaryProcessor(SummaryModule instance, SummaryFetcher2 processor) {
    SummaryQueryFactory summaryProcessor = instance.newSummaryProcessor(processor);
    // newSummaryProcessor must not return null, as the message passed here states.
    b_2.b(summaryProcessor, "Cannot return null from a non-@Nullable @Provides method");
    return summaryProcessor;
  }
}
