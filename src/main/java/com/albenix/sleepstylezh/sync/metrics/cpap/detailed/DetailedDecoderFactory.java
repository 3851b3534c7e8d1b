/*
 * Supplies the step that turns an UploadItem into a LeakSampleSet by passing a CpapDataLoader,
 * taken from the injected provider, to PipelineModule.provideUploadStep. Each get looks the loader
 * up again and asks the module for the step anew.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.smarttalk.device2.UploadItem;

import com.google.common.util.concurrent.AsyncFunction;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailedDecoderFactory implements Provider<AsyncFunction<UploadItem, LeakSampleSet>> {
  private final PipelineModule module;

  private final Provider<CpapDataLoader> sourceProvider;

  public DetailedDecoderFactory(
      PipelineModule module, Provider<CpapDataLoader> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AsyncFunction<UploadItem, LeakSampleSet> get() {
    return provideFromProvider(module, sourceProvider);
  }

  public static DetailedDecoderFactory create(
      PipelineModule module, Provider<CpapDataLoader> sourceProvider) {
    return new DetailedDecoderFactory(module, sourceProvider);
  }

  public static AsyncFunction<UploadItem, LeakSampleSet> provideFromProvider(
      PipelineModule module, Provider<CpapDataLoader> sourceProvider) {
    return provideDecoder(module, sourceProvider.get());
  }

  public static AsyncFunction<UploadItem, LeakSampleSet> provideDecoder(
      PipelineModule instance, CpapDataLoader source) {
    AsyncFunction<UploadItem, LeakSampleSet> decoder = instance
        .provideUploadStep(source);
    // A null from provideUploadStep ends here in a NullPointerException with this message, instead
    // of leaving a null step for the pipeline to hit later.
    Preconditions.checkNotNull(decoder, "Cannot return null from a non-@Nullable @Provides method");
    return decoder;
  }
}
