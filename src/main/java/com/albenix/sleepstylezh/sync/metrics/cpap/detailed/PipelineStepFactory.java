/*
 * Supplies the final pipeline step: get resolves the LeakEntryWriter provider and asks
 * PipelineModule.provideRecordsStep to wrap it. Nothing is cached here, so every get builds a new
 * step; the injector wraps this factory in DoubleCheck to share one.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.util.concurrent.AsyncFunction;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

public final class PipelineStepFactory implements javax.inject.Provider {
  private final PipelineModule module;

  private final javax.inject.Provider<LeakEntryWriter> recordsProvider;

  public PipelineStepFactory(PipelineModule module, javax.inject.Provider<LeakEntryWriter> recordsProvider) {
    this.module = module;
    this.recordsProvider = recordsProvider;
  }

  public static PipelineStepFactory create(PipelineModule module,
      javax.inject.Provider<LeakEntryWriter> recordsProvider) {
    return new PipelineStepFactory(module, recordsProvider);
  }

  public static AsyncFunction<LeakSampleSet, LeakSampleSet> provideStep(PipelineModule module,
      javax.inject.Provider<LeakEntryWriter> recordsProvider) {
    return provideStepInstance(module, recordsProvider.get());
  }

  /**
   * A null from the module method becomes a NullPointerException with the message, so callers
   * never receive a null step.
   */
  public static AsyncFunction<LeakSampleSet, LeakSampleSet> provideStepInstance(PipelineModule module,
      LeakEntryWriter leakEntryWriter) {
    return dagger.internal.Preconditions.checkNotNull(module.provideRecordsStep(leakEntryWriter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AsyncFunction<LeakSampleSet, LeakSampleSet> get() {
    return provideStep(module, recordsProvider);
  }
}
