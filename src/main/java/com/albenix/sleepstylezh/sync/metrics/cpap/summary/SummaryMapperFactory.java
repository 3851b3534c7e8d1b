package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import d.b.b_2;
import f.a.a_2;
import c.c.b.b.a.g_2;

import com.albenix.sleepstylezh.database.SessionWriter;
import com.albenix.sleepstylezh.model3.SleepSummarySet;

/**
 * Provider for the summary mapper. Every get asks mapperProvider for a SessionWriter and builds a
 * new mapper, and nothing is cached between calls.
 */
public final class SummaryMapperFactory implements a_2 {
  private final SummaryModule module;
  private final a_2<SessionWriter> mapperProvider;

  public SummaryMapperFactory(SummaryModule module, a_2<SessionWriter> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override 
  public g_2<SleepSummarySet, SleepSummarySet> get() {    
    return provideSummaryMapper(module, mapperProvider);
  }

  public static SummaryMapperFactory create(SummaryModule module, a_2<SessionWriter> mapperProvider) {
    return new SummaryMapperFactory(module, mapperProvider);
  }

  public static g_2<SleepSummarySet, SleepSummarySet> provideSummaryMapper(SummaryModule module, a_2<SessionWriter> mapperProvider) {
    return proxySummaryMapper(module, mapperProvider.get());
  }

  public static g_2<SleepSummarySet, SleepSummarySet> proxySummaryMapper(SummaryModule instance, SessionWriter mapper) {
    g_2<SleepSummarySet, SleepSummarySet> summaryMapper = instance.newSummaryMapper(mapper);
    // newSummaryMapper must not return null, as the message passed here states.
    b_2.b(summaryMapper, "Cannot return null from a non-@Nullable @Provides method");
    return summaryMapper;
  }
}
