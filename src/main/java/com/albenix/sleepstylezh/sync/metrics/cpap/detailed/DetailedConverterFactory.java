/*
 * Supplies the pipeline step that turns a RelayRequest into an UploadItem by giving
 * PipelineModule.provideFormatStep a TransferSource taken from the injected provider. get and
 * provideFromProvider look the source up on every call, so each get asks the module again with a
 * fresh source lookup.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

import com.google.common.util.concurrent.AsyncFunction;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailedConverterFactory implements Provider<AsyncFunction<RelayRequest, UploadItem>> {
  private final PipelineModule module;

  private final Provider<TransferSource> inputProvider;

  public DetailedConverterFactory(
      PipelineModule module, Provider<TransferSource> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public AsyncFunction<RelayRequest, UploadItem> get() {
    return provideFromProvider(module, inputProvider);
  }

  public static DetailedConverterFactory create(
      PipelineModule module, Provider<TransferSource> inputProvider) {
    return new DetailedConverterFactory(module, inputProvider);
  }

  public static AsyncFunction<RelayRequest, UploadItem> provideFromProvider(
      PipelineModule module, Provider<TransferSource> inputProvider) {
    return provideConverter(module, inputProvider.get());
  }

  public static AsyncFunction<RelayRequest, UploadItem> provideConverter(
      PipelineModule instance, TransferSource input) {
    AsyncFunction<RelayRequest, UploadItem> converter = instance
        .provideFormatStep(input);
    // A null step from the module stops here with a NullPointerException carrying this message, so
    // the failure shows at wiring time rather than later inside the pipeline.
    Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable @Provides method");
    return converter;
  }
}
