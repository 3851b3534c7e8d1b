package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import d.b.b_2;
import f.a.a_2;
import c.c.b.b.a.g_2;

import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

/**
 * Provider for the request mapper. Every get asks requestProvider for a TransferSource and wraps
 * it in a new RelayDataFetcher, with nothing cached.
 */
public final class RequestMapperFactory implements a_2 {
  private final SummaryModule module;
  private final a_2<TransferSource> requestProvider;

  public RequestMapperFactory(SummaryModule module, a_2<TransferSource> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override 
  public g_2<RelayRequest, UploadItem> get() {    
    return provideRequestMapper(module, requestProvider);
  }

  public static RequestMapperFactory create(SummaryModule module, a_2<TransferSource> requestProvider) {
    return new RequestMapperFactory(module, requestProvider);
  }

  public static g_2<RelayRequest, UploadItem> provideRequestMapper(SummaryModule module, a_2<TransferSource> requestProvider) {
    return proxyRequestMapper(module, requestProvider.get());
  }

  public static g_2<RelayRequest, UploadItem> proxyRequestMapper(SummaryModule instance, TransferSource requestProvider) {
    g_2<RelayRequest, UploadItem> requestMapper = instance.newRequestMapper(requestProvider);
    // newRequestMapper must not return null, as the message passed here states.
    b_2.b(requestMapper, "Cannot return null from a non-@Nullable @Provides method");
    return requestMapper;
  }
}
