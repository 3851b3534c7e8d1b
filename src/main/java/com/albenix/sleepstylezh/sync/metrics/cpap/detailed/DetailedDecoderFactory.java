package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.smarttalk.device2.UploadItem;

import c.c.b.b.a.g_2;
import d.b.b_2;
import f.a.a_2;

/**
 * Supplies the decode step from UploadItem to LeakSampleSet, built by
 * PipelineModule.provideUploadStep from a CpapDataLoader.
 */
public final class DetailedDecoderFactory implements a_2<g_2<UploadItem, LeakSampleSet>> {
  private final PipelineModule module;

  private final a_2<CpapDataLoader> sourceProvider;

  public DetailedDecoderFactory(
      PipelineModule module, a_2<CpapDataLoader> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public g_2<UploadItem, LeakSampleSet> get() {
    return provideFromProvider(module, sourceProvider);
  }

  public static DetailedDecoderFactory create(
      PipelineModule module, a_2<CpapDataLoader> sourceProvider) {
    return new DetailedDecoderFactory(module, sourceProvider);
  }

  /**
   * sourceProvider.get() runs on every call, so no decoder is kept between calls.
   */
  public static g_2<UploadItem, LeakSampleSet> provideFromProvider(
      PipelineModule module, a_2<CpapDataLoader> sourceProvider) {
    return provideDecoder(module, sourceProvider.get());
  }

  public static g_2<UploadItem, LeakSampleSet> provideDecoder(
      PipelineModule instance, CpapDataLoader source) {
    g_2<UploadItem, LeakSampleSet> decoder = instance
        .provideUploadStep(source);
    b_2.b(decoder, "Cannot return null from a non-@Nullable @Provides method");
    return decoder;
  }
}
