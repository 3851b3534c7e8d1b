package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import d.b.b_2;
import f.a.a_2;
import c.c.b.b.a.g_2;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

/**
 * Provider for SummaryRelayer. Each get queries all four providers and builds a new relayer, so no
 * two results share a relayer.
 */
public final class RelayerFactory implements a_2 {
  private final RelayerModule module;
  private final a_2<g_2<RelayRequest, UploadItem>> requestMapperProvider;
  private final a_2<g_2<UploadItem, UploadItem>> responseMapperProvider;
  private final a_2<SummaryQueryFactory> summaryProcessorProvider;
  private final a_2<g_2<SleepSummarySet, SleepSummarySet>> summaryMapperProvider;

  /**
   * create and this constructor are interchangeable. Both only store the module and the four
   * providers.
   */
  public RelayerFactory(RelayerModule module, a_2<g_2<RelayRequest, UploadItem>> requestMapperProvider, a_2<g_2<UploadItem, UploadItem>> responseMapperProvider, a_2<SummaryQueryFactory> summaryProcessorProvider, a_2<g_2<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
    this.module = module;
    this.requestMapperProvider = requestMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.summaryProcessorProvider = summaryProcessorProvider;
    this.summaryMapperProvider = summaryMapperProvider;
  }

  @Override 
  public SummaryRelayer get() {    
    return provideRelayer(module, requestMapperProvider, responseMapperProvider, summaryProcessorProvider, summaryMapperProvider);
  }

  public static RelayerFactory create(RelayerModule module, a_2<g_2<RelayRequest, UploadItem>> requestMapperProvider, a_2<g_2<UploadItem, UploadItem>> responseMapperProvider, a_2<SummaryQueryFactory> summaryProcessorProvider, a_2<g_2<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
    return new RelayerFactory(module, requestMapperProvider, responseMapperProvider, summaryProcessorProvider, summaryMapperProvider);
  }

  public static SummaryRelayer provideRelayer(RelayerModule module, a_2<g_2<RelayRequest, UploadItem>> requestMapperProvider, a_2<g_2<UploadItem, UploadItem>> responseMapperProvider, a_2<SummaryQueryFactory> summaryProcessorProvider, a_2<g_2<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
    // Providers are asked in constructor order: request mapper, response mapper, summary
    // processor, summary mapper.
    return proxyRelayer(module, requestMapperProvider.get(),responseMapperProvider.get(),summaryProcessorProvider.get(),summaryMapperProvider.get());
  }

  public static SummaryRelayer proxyRelayer(RelayerModule instance, g_2<RelayRequest, UploadItem> request, g_2<UploadItem, UploadItem> response, SummaryQueryFactory summaryProcessor, g_2<SleepSummarySet, SleepSummarySet> summaryMapper) {
    SummaryRelayer relayer = instance.newRelayer(request,response,summaryProcessor,summaryMapper);
    // newRelayer must not return null, as the message passed here states.
    b_2.b(relayer, "Cannot return null from a non-@Nullable @Provides method");
    return relayer;
  }
}
