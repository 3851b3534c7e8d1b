package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;

import c.c.b.b.a.g_2;
import d.b.b_2;
import f.a.a_2;

/**
 * Supplies the format step that turns a RelayRequest into an UploadItem, built by
 * PipelineModule.provideFormatStep from a TransferSource.
 */
public final class DetailedConverterFactory implements a_2<g_2<RelayRequest, UploadItem>> {
  private final PipelineModule module;

  private final a_2<TransferSource> inputProvider;

  public DetailedConverterFactory(
      PipelineModule module, a_2<TransferSource> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public g_2<RelayRequest, UploadItem> get() {
    return provideFromProvider(module, inputProvider);
  }

  public static DetailedConverterFactory create(
      PipelineModule module, a_2<TransferSource> inputProvider) {
    return new DetailedConverterFactory(module, inputProvider);
  }

  /**
   * inputProvider.get() runs on every call, so no converter is kept between calls.
   */
  public static g_2<RelayRequest, UploadItem> provideFromProvider(
      PipelineModule module, a_2<TransferSource> inputProvider) {
    return provideConverter(module, inputProvider.get());
  }

  public static g_2<RelayRequest, UploadItem> provideConverter(
      PipelineModule instance, TransferSource input) {
    g_2<RelayRequest, UploadItem> converter = instance
        .provideFormatStep(input);
    b_2.b(converter, "Cannot return null from a non-@Nullable @Provides method");
    return converter;
  }
}
