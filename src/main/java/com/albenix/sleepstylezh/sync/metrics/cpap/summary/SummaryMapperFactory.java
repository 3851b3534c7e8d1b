/*
 * Provider for the AsyncFunction applied to built SleepSummarySets. get() resolves a SessionWriter
 * and passes it to SummaryModule.newSummaryMapper, which wraps it in a SummaryFetcher. The relayer
 * takes a function of this type as its final asynchronous stage.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.sleepstylezh.database.SessionWriter;
import com.albenix.sleepstylezh.model3.SleepSummarySet;

public final class SummaryMapperFactory implements Provider {
  private final SummaryModule module;
  private final Provider<SessionWriter> mapperProvider;

  public SummaryMapperFactory(SummaryModule module, Provider<SessionWriter> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override 
  public AsyncFunction<SleepSummarySet, SleepSummarySet> get() {    
    return provideSummaryMapper(module, mapperProvider);
  }

  public static SummaryMapperFactory create(SummaryModule module, Provider<SessionWriter> mapperProvider) {
    return new SummaryMapperFactory(module, mapperProvider);
  }

  public static AsyncFunction<SleepSummarySet, SleepSummarySet> provideSummaryMapper(SummaryModule module, Provider<SessionWriter> mapperProvider) {
    // Each get() builds a new mapper around the writer that the provider returns now.
    return proxySummaryMapper(module, mapperProvider.get());
  }

  public static AsyncFunction<SleepSummarySet, SleepSummarySet> proxySummaryMapper(SummaryModule instance, SessionWriter mapper) {
    AsyncFunction<SleepSummarySet, SleepSummarySet> summaryMapper = instance.newSummaryMapper(mapper);
    // A null from the module becomes a NullPointerException with this message.
    Preconditions.checkNotNull(summaryMapper, "Cannot return null from a non-@Nullable @Provides method");
    return summaryMapper;
  }
}
