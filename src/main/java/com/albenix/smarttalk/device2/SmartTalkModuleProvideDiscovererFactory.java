/*
 * Provider that assembles the session factory from the SmartTalk module. Each get resolves all
 * five dependency providers in order and passes the results to the module, then checks that the
 * result is not null. The static create, provideProxy and provide methods give the same path
 * without holding an instance.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SmartTalkModuleProvideDiscovererFactory implements Provider<SessionFactory> {
  private final SmartTalkModule module;
  private final Provider<CodecSource> adapterProvider;
  private final Provider<ProtocolErrorListener> sinkProvider;
  private final Provider<ResponseParser> sourceProvider;
  private final Provider<ExecutorService> executorProvider;
  /**
   * The frame factory that the module passes to DefaultDiscoverer.
   */
  private final Provider<FrameFactory> policyProvider;

  public SmartTalkModuleProvideDiscovererFactory(
      SmartTalkModule module,
      Provider<CodecSource> adapterProvider,
      Provider<ProtocolErrorListener> sinkProvider,
      Provider<ResponseParser> sourceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<FrameFactory> policyProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.sinkProvider = sinkProvider;
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public SessionFactory get() {
    // Every get resolves all providers again, so a new session factory is built per call.
    return provideProxy(module, adapterProvider, sinkProvider, sourceProvider, executorProvider, policyProvider);
  }

  public static SmartTalkModuleProvideDiscovererFactory create(
      SmartTalkModule module,
      Provider<CodecSource> adapterProvider,
      Provider<ProtocolErrorListener> sinkProvider,
      Provider<ResponseParser> sourceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<FrameFactory> policyProvider) {
    return new SmartTalkModuleProvideDiscovererFactory(
        module, adapterProvider, sinkProvider, sourceProvider, executorProvider, policyProvider);
  }

  public static SessionFactory provideProxy(
      SmartTalkModule instance,
      Provider<CodecSource> adapterProvider,
      Provider<ProtocolErrorListener> sinkProvider,
      Provider<ResponseParser> sourceProvider,
      Provider<ExecutorService> executorProvider,
      Provider<FrameFactory> policyProvider) {
    // Values are fetched in parameter order: codec source, listener, parser, executor, then frame
    // factory.
    return provide(instance,
        adapterProvider.get(),
        sinkProvider.get(),
        sourceProvider.get(),
        executorProvider.get(),
        policyProvider.get());
  }

  public static SessionFactory provide(
      SmartTalkModule instance,
      CodecSource adapter,
      ProtocolErrorListener eventSink,
      ResponseParser deviceSource,
      ExecutorService executor,
      FrameFactory retryPolicy) {
    // Throws with this message if the module returns null, instead of handing null to the caller.
    return checkNotNull(
        instance.provideDiscoverer(adapter, eventSink, deviceSource, executor, retryPolicy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
