/*
 * Provider for the AsyncFunction that turns a RelayRequest into an UploadItem. get() resolves one
 * TransferSource and asks SummaryModule.newRequestMapper to wrap it, which yields a new
 * RelayDataFetcher on each call.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

public final class RequestMapperFactory implements Provider {
  private final SummaryModule module;
  private final Provider<TransferSource> requestProvider;

  public RequestMapperFactory(SummaryModule module, Provider<TransferSource> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override 
  public AsyncFunction<RelayRequest, UploadItem> get() {    
    return provideRequestMapper(module, requestProvider);
  }

  public static RequestMapperFactory create(SummaryModule module, Provider<TransferSource> requestProvider) {
    return new RequestMapperFactory(module, requestProvider);
  }

  public static AsyncFunction<RelayRequest, UploadItem> provideRequestMapper(SummaryModule module, Provider<TransferSource> requestProvider) {
    // The TransferSource is resolved on every call, so each mapper wraps whatever the provider
    // returns at that moment.
    return proxyRequestMapper(module, requestProvider.get());
  }

  public static AsyncFunction<RelayRequest, UploadItem> proxyRequestMapper(SummaryModule instance, TransferSource requestProvider) {
    AsyncFunction<RelayRequest, UploadItem> requestMapper = instance.newRequestMapper(requestProvider);
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    Preconditions.checkNotNull(requestMapper, "Cannot return null from a non-@Nullable @Provides method");
    return requestMapper;
  }
}
