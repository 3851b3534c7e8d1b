/*
 * Provider for the SummaryQueryFactory. get() resolves a SummaryFetcher2 and hands it to
 * SummaryModule.newSummaryProcessor, rejecting a null result. SummaryRelayer later asks that
 * factory for a summary step for each chunk.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SummaryProcessorFactory implements Provider {
  private final SummaryModule module;
  private final Provider<SummaryFetcher2> processorProvider;

  public SummaryProcessorFactory(SummaryModule module, Provider<SummaryFetcher2> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  @Override
  public SummaryQueryFactory get() {
    return provideSummaryProcessor(module, processorProvider);
  }

  public static SummaryProcessorFactory create(SummaryModule module, Provider<SummaryFetcher2> processorProvider) {
    return new SummaryProcessorFactory(module, processorProvider);
  }

  public static SummaryQueryFactory provideSummaryProcessor(SummaryModule module, Provider<SummaryFetcher2> processorProvider) {
    // Each call builds a new SummaryQueryFactory around the fetcher that the provider gives at
    // that moment.
    return proxySummaryProcessor(module, processorProvider.get());
  }

  public static SummaryQueryFactory proxySummaryProcessor(SummaryModule instance, SummaryFetcher2 processor) {
    SummaryQueryFactory summaryProcessor = instance.newSummaryProcessor(processor);
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNull(summaryProcessor, "Cannot return null from a non-@Nullable @Provides method");
    return summaryProcessor;
  }
}
