/*
 * Supplies SummaryFetcher2 instances for injection. get() calls get() on the parser, summary
 * builder, record set and executor providers in that order, and passes the results with the
 * SummaryFactory to createSummary. A null result fails with NullPointerException instead of being
 * returned. Each call produces a new fetcher from freshly requested dependencies.
 */
package cpap.sleep.analysis;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryFetcher2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SummaryProvider implements Provider {
    private final SummaryFactory metricsFactory;
    private final Provider<RecordParser> recordParserProvider;
    private final Provider<SummaryBuilder> summaryBuilderProvider;
    private final Provider<RecordSet<PressureRecord>> recordSetProvider;
    /**
     * Supplies the ListeningExecutorService passed to createSummary.
     */
    private final Provider<ListeningExecutorService> statisticsProvider;

    /**
     * The sleepStatisticsProvider parameter supplies SummaryBuilder instances and is stored as
     * summaryBuilderProvider.
     */
    public SummaryProvider(SummaryFactory metricsFactory, Provider<RecordParser> recordParserProvider, Provider<SummaryBuilder> sleepStatisticsProvider, Provider<RecordSet<PressureRecord>> recordSetProvider, Provider<ListeningExecutorService> statisticsProvider){
        this.metricsFactory = metricsFactory;
        this.recordParserProvider = recordParserProvider;
        this.summaryBuilderProvider = sleepStatisticsProvider;
        this.recordSetProvider = recordSetProvider;
        this.statisticsProvider = statisticsProvider;
    }

    public static SummaryProvider create(SummaryFactory metricsFactory, Provider<RecordParser> recordParserProvider,
                                         Provider<SummaryBuilder> sleepStatisticsProvider, Provider<RecordSet<PressureRecord>> recordSetProvider,
                                         Provider<ListeningExecutorService> statisticsProvider){
        return new SummaryProvider(metricsFactory, recordParserProvider, sleepStatisticsProvider, recordSetProvider, statisticsProvider);
    }

    public static SummaryFetcher2 provideSummary(SummaryFactory metricsFactory, Provider<RecordParser> recordParserProvider,
                                                 Provider<SummaryBuilder> summaryBuilderProvider, Provider<RecordSet<PressureRecord>> recordSetProvider,
                                                 Provider<ListeningExecutorService> statisticsProvider){
        // The record set here comes from its own recordSetProvider.get() call, separate from any
        // call made while building the SummaryBuilder, so both hold the same object only if that
        // provider returns one.
        return provideSummaryNonNull(
                metricsFactory, recordParserProvider.get(),
                summaryBuilderProvider.get(),
                recordSetProvider.get(),
                statisticsProvider.get());
    }

    public static SummaryFetcher2 provideSummaryNonNull(SummaryFactory metricsFactory, RecordParser parser,
                                                        SummaryBuilder summaryBuilder, RecordSet<PressureRecord> pressureRecord, ListeningExecutorService statistics){
        SummaryFetcher2 result = metricsFactory.createSummary(parser, summaryBuilder, pressureRecord, statistics);
        // Throws NullPointerException with this message when createSummary returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public SummaryFetcher2 get() {
        return provideSummary(metricsFactory, recordParserProvider, summaryBuilderProvider, recordSetProvider, statisticsProvider);
    }
}
