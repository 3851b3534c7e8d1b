/*
 * Supplies SummaryBuilder instances for injection from three providers: record set, statistics and
 * Clock. Every get() builds a new SummaryBuilder and calls get() on each of the three providers,
 * so whether builders share a record set, statistics or clock depends on what those providers
 * return.
 */
package cpap.sleep.analysis;

import com.albenix.sleepstylezh.i.settings.Clock;
import javax.inject.Provider;

public final class SummaryBuilderProvider implements Provider {
    private final Provider<RecordSet<PressureRecord>> recordSetProvider;
    private final Provider<SleepStatistics> statisticsProvider;
    private final Provider<Clock> zoneProvider;

    public SummaryBuilderProvider(Provider<RecordSet<PressureRecord>> recordSetProvider, Provider<SleepStatistics> statisticsProvider, Provider<Clock> zoneProvider) {
        this.recordSetProvider = recordSetProvider;
        this.statisticsProvider = statisticsProvider;
        this.zoneProvider = zoneProvider;
    }

    public static SummaryBuilderProvider create(Provider<RecordSet<PressureRecord>> recordSetProvider, Provider<SleepStatistics> statisticsProvider,
                                                Provider<Clock> zoneProvider) {
        return new SummaryBuilderProvider(recordSetProvider, statisticsProvider, zoneProvider);
    }

    public static SummaryBuilder provideSummaryBuilder(Provider<RecordSet<PressureRecord>> recordSetProvider, Provider<SleepStatistics> statisticsProvider,
                                                       Provider<Clock> zoneProvider) {
        // Dependencies are fetched in argument order: record set, statistics, then clock.
        return new SummaryBuilder(recordSetProvider.get(), statisticsProvider.get(), zoneProvider.get());
    }

    @Override
    public SummaryBuilder get() {
        return provideSummaryBuilder(recordSetProvider, statisticsProvider, zoneProvider);
    }
}
