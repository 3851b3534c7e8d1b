/*
 * Provider that builds a SummaryRelayer by taking one value from each of four providers and
 * passing them, with the module, to RelayerModule.newRelayer. get() forwards to the static
 * provideRelayer, which resolves the providers and hands the values to proxyRelayer. proxyRelayer
 * makes the module call and rejects a null result. Each get() resolves the providers again and
 * builds a new SummaryRelayer, so the relayer itself is not cached here.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

/**
 * It implements the raw Provider type, so the typed get() below overrides it with a covariant
 * return type.
 */
public final class RelayerFactory implements Provider {
  private final RelayerModule module;
  private final Provider<AsyncFunction<RelayRequest, UploadItem>> requestMapperProvider;
  private final Provider<AsyncFunction<UploadItem, UploadItem>> responseMapperProvider;
  private final Provider<SummaryQueryFactory> summaryProcessorProvider;
  private final Provider<AsyncFunction<SleepSummarySet, SleepSummarySet>> summaryMapperProvider;

  public RelayerFactory(RelayerModule module, Provider<AsyncFunction<RelayRequest, UploadItem>> requestMapperProvider, Provider<AsyncFunction<UploadItem, UploadItem>> responseMapperProvider, Provider<SummaryQueryFactory> summaryProcessorProvider, Provider<AsyncFunction<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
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

  /**
   * A static factory equal to the constructor; it resolves nothing until get() is called.
   */
  public static RelayerFactory create(RelayerModule module, Provider<AsyncFunction<RelayRequest, UploadItem>> requestMapperProvider, Provider<AsyncFunction<UploadItem, UploadItem>> responseMapperProvider, Provider<SummaryQueryFactory> summaryProcessorProvider, Provider<AsyncFunction<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
    return new RelayerFactory(module, requestMapperProvider, responseMapperProvider, summaryProcessorProvider, summaryMapperProvider);
  }

  public static SummaryRelayer provideRelayer(RelayerModule module, Provider<AsyncFunction<RelayRequest, UploadItem>> requestMapperProvider, Provider<AsyncFunction<UploadItem, UploadItem>> responseMapperProvider, Provider<SummaryQueryFactory> summaryProcessorProvider, Provider<AsyncFunction<SleepSummarySet, SleepSummarySet>> summaryMapperProvider) {
    // Providers are resolved in argument order: request mapper, response mapper, summary query
    // factory, summary mapper. An exception from any get() propagates before newRelayer runs.
    return proxyRelayer(module, requestMapperProvider.get(),responseMapperProvider.get(),summaryProcessorProvider.get(),summaryMapperProvider.get());
  }

  public static SummaryRelayer proxyRelayer(RelayerModule instance, AsyncFunction<RelayRequest, UploadItem> request, AsyncFunction<UploadItem, UploadItem> response, SummaryQueryFactory summaryProcessor, AsyncFunction<SleepSummarySet, SleepSummarySet> summaryMapper) {
    SummaryRelayer relayer = instance.newRelayer(request,response,summaryProcessor,summaryMapper);
    // A null from the module throws NullPointerException with this message. The shown newRelayer
    // always returns a new object, so it passes there.
    Preconditions.checkNotNull(relayer, "Cannot return null from a non-@Nullable @Provides method");
    return relayer;
  }
}
