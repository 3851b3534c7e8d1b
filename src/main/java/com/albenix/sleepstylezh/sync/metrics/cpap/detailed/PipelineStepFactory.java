package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import c.c.b.b.a.g_2;

import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

/**
 * Supplies the last pipeline step, LeakSampleSet to LeakSampleSet, through
 * module.provideRecordsStep.
 */
public final class PipelineStepFactory implements f.a.a_2 {
  private final PipelineModule module;

  private final f.a.a_2<LeakEntryWriter> recordsProvider;

  public PipelineStepFactory(PipelineModule module, f.a.a_2<LeakEntryWriter> recordsProvider) {
    this.module = module;
    this.recordsProvider = recordsProvider;
  }

  public static PipelineStepFactory create(PipelineModule module,
      f.a.a_2<LeakEntryWriter> recordsProvider) {
    return new PipelineStepFactory(module, recordsProvider);
  }

  /**
   * recordsProvider is read here on every call, so each get() builds a new DetailedChunkFunction
   * around the writer returned at that time.
   */
  public static g_2<LeakSampleSet, LeakSampleSet> provideStep(PipelineModule module,
      f.a.a_2<LeakEntryWriter> recordsProvider) {
    return provideStepInstance(module, recordsProvider.get());
  }

  public static g_2<LeakSampleSet, LeakSampleSet> provideStepInstance(PipelineModule module,
      LeakEntryWriter leakEntryWriter) {
    return d.b.b_2.b(module.provideRecordsStep(leakEntryWriter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public g_2<LeakSampleSet, LeakSampleSet> get() {
    return provideStep(module, recordsProvider);
  }
}
