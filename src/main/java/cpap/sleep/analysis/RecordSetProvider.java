/*
 * Supplies RecordSet instances for injection by asking the stored SummaryFactory for one on every
 * get(); with SummaryFactory as shown, each call yields a new DailyRecords.
 */
package cpap.sleep.analysis;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecordSetProvider implements Provider {
    private final SummaryFactory metricsFactory;

    public RecordSetProvider(SummaryFactory metricsFactory) {
        this.metricsFactory = metricsFactory;
    }

    public static RecordSetProvider create(SummaryFactory metricsFactory) {
        return new RecordSetProvider(metricsFactory);
    }

    public static RecordSet<PressureRecord> provideRecordSet(SummaryFactory metricsFactory) {
        return provideRecordSetNonNull(metricsFactory);
    }

    public static RecordSet<PressureRecord> provideRecordSetNonNull(SummaryFactory metricsFactory) {
        RecordSet<PressureRecord> result = metricsFactory.createRecordSet();
        // A null from createRecordSet throws NullPointerException here with this message instead
        // of reaching the caller.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public RecordSet<PressureRecord> get() {
        return provideRecordSet(metricsFactory);
    }
}
