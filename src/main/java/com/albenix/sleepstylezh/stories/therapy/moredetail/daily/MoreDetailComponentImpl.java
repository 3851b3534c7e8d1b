/*
 * Wires and supplies the daily detail fragment's dependencies. The builder takes the application
 * component; initialize then chains providers from it in dependency order, and inject fills the
 * fragment's fields through DailyDetailInjector. Objects behind DoubleCheck providers are created
 * on their first get and then shared by every later injection from this component. The create
 * methods and the plain factories make a new object on each call. Two parallel chains, one over
 * the app component's database provider and one driven by a seeded random generator, are combined
 * under switchable providers together with the demo-mode preferences.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily;

import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.DatabaseProviderFactory;
import com.albenix.sleepstylezh.database.DayDataProvider;
import com.albenix.sleepstylezh.database.DayEntryDaoFactory;
import com.albenix.sleepstylezh.database.DaySummaryReader;
import com.albenix.sleepstylezh.database.LeakCursorMapperFactory;
import com.albenix.sleepstylezh.database.LeakEntryReaderFactory;
import com.albenix.sleepstylezh.database.LeakEntryValuesMapperFactory;
import com.albenix.sleepstylezh.database.LeakEntryWriterFactory;
import com.albenix.sleepstylezh.database.SleepDataManagerFactory;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.LegacyTimeFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;
import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.leakhistory.impl.LeakHistoryLoaderProvider;
import com.albenix.sleepstylezh.leakhistory.impl.LeakHistoryRepositoryProvider;
import com.albenix.sleepstylezh.leakhistory.impl.LeakSampleSorterProvider;
import com.albenix.sleepstylezh.service.summary.local.mapper.SummaryMapper;
import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcherFactory;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.DaySleepSourceFactory;
import com.albenix.sleepstylezh.stories.factory.DaySleepSourceProviderFactory;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.YesterdayDateProviderFactory;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGeneratorFactory;
import com.albenix.sleepstylezh.stories.factory.RepositoryDaySleepSourceFactory;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;
import com.albenix.sleepstylezh.stories.factory.SleepDataRepositoryFactory;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryDelegateFactory;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryProvider;
import com.albenix.sleepstylezh.stories.factory.SleepSummarySourceFactory;
import com.albenix.sleepstylezh.stories.factory.SleepSummarySourceProviderFactory;
import com.albenix.sleepstylezh.stories.factory.StartDateCalculatorFactory;
import com.albenix.sleepstylezh.stories.factory.SummaryLoaderFactory;
import com.albenix.sleepstylezh.stories.factory.SwitchableProvider;
import com.albenix.sleepstylezh.stories.factory.mapping.IntervalTrendBuilderFactory;
import com.albenix.sleepstylezh.stories.factory.mapping.RangeSamplerFactory;
import com.albenix.sleepstylezh.stories.factory.mapping.RangeSource;
import com.albenix.sleepstylezh.stories.factory.mapping.TrendBuilder;
import com.albenix.sleepstylezh.stories.factory.range.BedtimeCalculatorProvider;
import com.albenix.sleepstylezh.stories.factory.range.DefaultRangeSimulatorFactory;
import com.albenix.sleepstylezh.stories.factory.range.DurationModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.GeneratorProvider;
import com.albenix.sleepstylezh.stories.factory.range.LeakModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.NightRecordBuilderFactory;
import com.albenix.sleepstylezh.stories.factory.range.RandomProvider;
import com.albenix.sleepstylezh.stories.factory.range.RangeSimulator;
import com.albenix.sleepstylezh.stories.factory.range.SpanModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.TimeOffsetCalculatorProvider;
import com.albenix.sleepstylezh.stories.factory.range.UsageModelFactory;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.ChartColors;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.EntryBuilderFactory;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.PresenterFactory;
import com.albenix.sleepstylezh.stories.therapy.moredetail.daily.chart.PresenterModule;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LeakChartFactory;

import java.util.Random;

public final class MoreDetailComponentImpl implements MoreDetailInjector {
  /**
   * Set once in initialize from the builder; the create methods below read resources and context
   * from it each time they run.
   */
  private AppComponent appComponent;

  /**
   * Defaulted by build to a new PresenterModule when null; it is only passed to PresenterFactory.
   */
  private PresenterModule presenterModule;

  /**
   * This and the other three adapter providers below re-read the matching app component method on
   * each get, so these fields never hold the underlying objects themselves.
   */
  private ServiceProvider serviceProvider;

  private NetworkProvider databaseProvider;

  private DayEntryDaoFactory dayEntryDaoFactory;

  private ClockProvider executorProvider;

  private SummaryFetcherFactory summaryFetcherFactory;

  /**
   * Memoized: the first get builds one SummaryFetcher from the day entry DAO and the executor, and
   * every later get returns that same fetcher.
   */
  private javax.inject.Provider<SummaryFetcher> summaryFetcherProvider;

  private AppStorageProvider appStorageProvider;

  private YesterdayDateProviderFactory endDateCalculatorFactory;

  private StartDateCalculatorFactory startDateCalculatorFactory;

  /**
   * The Random and the SeededRandom built on it are each created once, so every model factory, the
   * range simulator and the range sampler receive one shared generator.
   */
  private javax.inject.Provider<Random> randomProvider;

  private javax.inject.Provider<SeededRandom> seededRandomProvider;

  /**
   * Unscoped model factories; NightRecordBuilderFactory combines them with the bedtime and
   * time-offset calculators, and the first memoized object built on them is the range simulator.
   */
  private LeakModelFactory leakModelFactory;

  private SpanModelFactory spanModelFactory;

  private UsageModelFactory usageModelFactory;

  private DurationModelFactory durationModelFactory;

  private RandomTimeGeneratorFactory randomTimeGeneratorFactory;

  private BedtimeCalculatorProvider bedtimeCalculatorProvider;

  private NightRecordBuilderFactory nightRecordBuilderFactory;

  private DefaultRangeSimulatorFactory defaultRangeSimulatorFactory;

  private javax.inject.Provider<RangeSimulator> rangeSimulatorProvider;

  private SleepDataRepositoryFactory sleepDataRepositoryFactory;

  private javax.inject.Provider<SleepDataSource> sleepDataRepositoryProvider;

  private RepositoryDaySleepSourceFactory repositoryDaySleepSourceFactory;

  /**
   * Repository-backed SummaryFetcher, the counterpart of summaryFetcherProvider inside the
   * switchable provider below.
   */
  private javax.inject.Provider<SummaryFetcher> daySleepSourceFetcherProvider;

  private DaySleepSourceProviderFactory daySleepSourceProviderFactory;

  /**
   * One switchable instance built from the demo-mode preferences provider and both fetcher
   * providers, in that order.
   */
  private javax.inject.Provider<SwitchableProvider<SummaryFetcher>> switchableSummaryFetcherProvider;

  private DaySleepSourceFactory daySleepSourceFactory;

  private javax.inject.Provider<SummaryFetcher> daySleepSourceProvider;

  /**
   * Shared reader over the database provider; it is used only to build the sleep repository
   * provider.
   */
  private javax.inject.Provider<DaySummaryReader> daySummaryReaderProvider;

  private javax.inject.Provider<SleepRepositoryProvider> sleepRepositoryProvider;

  private SleepRepositoryDelegateFactory sleepRepositoryDelegateFactory;

  private javax.inject.Provider<SleepDataSource> sleepDataSourceProvider;

  private LeakCursorMapperFactory leakCursorMapperFactory;

  private LeakEntryReaderFactory leakEntryReaderFactory;

  private javax.inject.Provider<DayDataProvider> dayDataProvider;

  private LeakHistoryLoaderProvider loaderProvider;

  private LeakEntryValuesMapperFactory leakEntryValuesMapperFactory;

  private LeakEntryWriterFactory leakEntryWriterFactory;

  private LeakSampleSorterProvider sorterProvider;

  private LeakHistoryRepositoryProvider repositoryProvider;

  /**
   * This and summaryRepositoryProvider both yield a LeakHistoryRepository: this one is backed by
   * the leak entry reader and writer over the database provider, the other by the sleep data
   * repository and trend builder. sleepSummarySourceProvider combines the two.
   */
  private javax.inject.Provider<LeakHistoryRepository> leakHistoryRepositoryProvider;

  private RangeSamplerFactory rangeSamplerFactory;

  private javax.inject.Provider<RangeSource> rangeSourceProvider;

  private IntervalTrendBuilderFactory intervalTrendBuilderFactory;

  private javax.inject.Provider<TrendBuilder> trendBuilderProvider;

  private SummaryLoaderFactory summaryLoaderFactory;

  private javax.inject.Provider<LeakHistoryRepository> summaryRepositoryProvider;

  private SleepSummarySourceProviderFactory sleepSummarySourceProviderFactory;

  private SleepSummarySourceFactory sleepSummarySourceFactory;

  private javax.inject.Provider<LeakHistoryRepository> sleepSummarySourceProvider;

  /**
   * Entry point; the returned Builder needs baseComponent set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * New instance on each call; fails with a NullPointerException carrying the message if the app
   * component returns null resources.
   */
  private ChartColors createResourceModule() {
    return new ChartColors(dagger.internal.Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh LeakChartFactory per call from the presenter module, the app context, a new
   * EntryBuilderFactory, a new LegacyTimeFormatter and new ChartColors, so two injected fragments
   * never share a chart presenter.
   */
  private LeakChartFactory createPresenterModule() {
    return PresenterFactory.providePresenter(presenterModule, dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new EntryBuilderFactory(), createPrefsModule(), createResourceModule());
  }

  /**
   * New per call, built from the app context; it is injected as the fragment's date formatter.
   */
  private MediumDateFormatter createSleepModule() {
    return new MediumDateFormatter(dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call; one instance goes into each chart presenter built by createPresenterModule.
   */
  private LegacyTimeFormatter createPrefsModule() {
    return new LegacyTimeFormatter(dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assignments run in dependency order: each factory captures the provider fields assigned before
   * it, so moving a line above its inputs would hand it a null provider. The raw Provider casts
   * are what the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.baseComponent;
    this.presenterModule = builder.presenterModule;
    this.serviceProvider = new ServiceProvider(builder.baseComponent);
    this.databaseProvider = new NetworkProvider(builder.baseComponent);
    this.dayEntryDaoFactory = DayEntryDaoFactory.create(databaseProvider, TimeConverterFactory.getInstance());
    this.executorProvider = new ClockProvider(builder.baseComponent);
    this.summaryFetcherFactory = SummaryFetcherFactory.newInstance(dayEntryDaoFactory, executorProvider);
    // DoubleCheck.provider wraps a factory so that its first get creates the object and later gets
    // return the same one, with the creation guarded for concurrent callers.
    this.summaryFetcherProvider = dagger.internal.DoubleCheck.provider(summaryFetcherFactory);
    this.appStorageProvider = new AppStorageProvider(builder.baseComponent);
    this.endDateCalculatorFactory = YesterdayDateProviderFactory.create(appStorageProvider);
    this.startDateCalculatorFactory = StartDateCalculatorFactory.create(appStorageProvider);
    // RandomProvider is memoized before GeneratorProvider, so the seeded generator wraps exactly
    // one Random.
    this.randomProvider = dagger.internal.DoubleCheck.provider(RandomProvider.getInstance());
    this.seededRandomProvider = dagger.internal.DoubleCheck.provider(GeneratorProvider.create(randomProvider));
    this.leakModelFactory = LeakModelFactory.create(seededRandomProvider);
    this.spanModelFactory = SpanModelFactory.create(seededRandomProvider);
    this.usageModelFactory = UsageModelFactory.create(seededRandomProvider);
    this.durationModelFactory = DurationModelFactory.create(seededRandomProvider);
    this.randomTimeGeneratorFactory = RandomTimeGeneratorFactory.create(seededRandomProvider);
    this.bedtimeCalculatorProvider = BedtimeCalculatorProvider.create(appStorageProvider, randomTimeGeneratorFactory);
    // TimeOffsetCalculatorProvider and TimeConverterFactory are taken through getInstance rather
    // than created per use.
    this.nightRecordBuilderFactory = NightRecordBuilderFactory.create(leakModelFactory, spanModelFactory, usageModelFactory, durationModelFactory, bedtimeCalculatorProvider, TimeOffsetCalculatorProvider.getInstance());
    this.defaultRangeSimulatorFactory = DefaultRangeSimulatorFactory.create(nightRecordBuilderFactory, seededRandomProvider);
    this.rangeSimulatorProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) defaultRangeSimulatorFactory);
    // The date range comes from the app-storage clock through the yesterday and start-date
    // calculators, and the nightly records come from the memoized range simulator.
    this.sleepDataRepositoryFactory = SleepDataRepositoryFactory.create(endDateCalculatorFactory, startDateCalculatorFactory, rangeSimulatorProvider);
    this.sleepDataRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) sleepDataRepositoryFactory);
    this.repositoryDaySleepSourceFactory = RepositoryDaySleepSourceFactory.create(sleepDataRepositoryProvider);
    this.daySleepSourceFetcherProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) repositoryDaySleepSourceFactory);
    this.daySleepSourceProviderFactory = DaySleepSourceProviderFactory.create(serviceProvider, summaryFetcherProvider, daySleepSourceFetcherProvider);
    this.switchableSummaryFetcherProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) daySleepSourceProviderFactory);
    this.daySleepSourceFactory = DaySleepSourceFactory.create(switchableSummaryFetcherProvider);
    this.daySleepSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) daySleepSourceFactory);
    this.daySummaryReaderProvider = dagger.internal.DoubleCheck.provider(DatabaseProviderFactory.create(databaseProvider, TimeConverterFactory.getInstance()));
    // Shares sleepDataRepositoryProvider with the day source chain, so both paths read the same
    // repository instance.
    this.sleepRepositoryProvider = dagger.internal.DoubleCheck.provider(SleepDataManagerFactory.create(serviceProvider, (javax.inject.Provider) daySummaryReaderProvider, sleepDataRepositoryProvider));
    this.sleepRepositoryDelegateFactory = SleepRepositoryDelegateFactory.create(sleepRepositoryProvider);
    this.sleepDataSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) sleepRepositoryDelegateFactory);
    this.leakCursorMapperFactory = LeakCursorMapperFactory.create(TimeConverterFactory.getInstance());
    this.leakEntryReaderFactory = LeakEntryReaderFactory.create(databaseProvider, leakCursorMapperFactory, TimeConverterFactory.getInstance());
    this.dayDataProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) leakEntryReaderFactory);
    this.loaderProvider = LeakHistoryLoaderProvider.create(dayDataProvider, executorProvider);
    this.leakEntryValuesMapperFactory = LeakEntryValuesMapperFactory.create(TimeConverterFactory.getInstance());
    // The writer and the loader share the same database provider and executor adapter; the sorter
    // wraps the writer, and the repository combines loader, sorter and executor.
    this.leakEntryWriterFactory = LeakEntryWriterFactory.create(databaseProvider, leakEntryValuesMapperFactory, executorProvider);
    this.sorterProvider = LeakSampleSorterProvider.create(leakEntryWriterFactory);
    this.repositoryProvider = LeakHistoryRepositoryProvider.create(loaderProvider, sorterProvider, executorProvider);
    this.leakHistoryRepositoryProvider = dagger.internal.DoubleCheck.provider(repositoryProvider);
    // The range sampler receives the same seeded generator as the night record models.
    this.rangeSamplerFactory = RangeSamplerFactory.create(seededRandomProvider);
    this.rangeSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) rangeSamplerFactory);
    this.intervalTrendBuilderFactory = IntervalTrendBuilderFactory.create(rangeSourceProvider);
    this.trendBuilderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) intervalTrendBuilderFactory);
    // Reuses the memoized sleep data repository, so the summary chain and the day source chain see
    // the same repository instance.
    this.summaryLoaderFactory = SummaryLoaderFactory.create(sleepDataRepositoryProvider, trendBuilderProvider, executorProvider);
    this.summaryRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) summaryLoaderFactory);
    this.sleepSummarySourceProviderFactory = SleepSummarySourceProviderFactory.create(serviceProvider, leakHistoryRepositoryProvider, summaryRepositoryProvider);
    this.sleepSummarySourceFactory = SleepSummarySourceFactory.create(sleepSummarySourceProviderFactory);
    this.sleepSummarySourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) sleepSummarySourceFactory);
  }

  /**
   * Fills the fragment's eleven fields through DailyDetailInjector's static setters and returns
   * the same instance. The clock, demo-mode preferences and session repository come straight from
   * the app component and are null-checked. The formatters, mapper and chart presenter are new on
   * each call. The data repository, chart data loader and tracker come from memoized providers, so
   * fragments injected by one component share them.
   */
  private DailyDetailFragment injectMembers(DailyDetailFragment instance) {
    DailyDetailInjector.setClock(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method"));
    DailyDetailInjector.setDateFormatter(instance, createSleepModule());
    DailyDetailInjector.setDemoModePreferences(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method"));
    DailyDetailInjector.setChartPresenter(instance, createPresenterModule());
    DailyDetailInjector.setDataRepository(instance, daySleepSourceProvider.get());
    DailyDetailInjector.setSessionRepository(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    DailyDetailInjector.setChartDataMapper(instance, new SummaryMapper());
    DailyDetailInjector.setTimeOfDayFormatter(instance, new TimeOfDayFormatter());
    DailyDetailInjector.setHoursFormatter(instance, new HoursMinutesFormatter());
    DailyDetailInjector.setChartDataLoader(instance, sleepSummarySourceProvider.get());
    DailyDetailInjector.setTracker(instance, sleepDataSourceProvider.get());
    return instance;
  }

  /**
   * Must run before the fragment uses any injected field; each call overwrites all eleven.
   */
  @Override
  public void inject(DailyDetailFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Private: instances come only from Builder.build, which has already checked baseComponent.
   */
  private MoreDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private AppComponent baseComponent;

    private Builder() {
    }

    /**
     * Defaults presenterModule when it is null, then rejects a missing baseComponent with an
     * IllegalStateException naming AppComponent, so a built component always has both.
     */
    public MoreDetailInjector build() {
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MoreDetailComponentImpl(this);
    }

    /**
     * Null is rejected here with a NullPointerException instead of waiting for build; returns this
     * for chaining.
     */
    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = dagger.internal.Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Each get calls getScreenRouter on the app component and fails with a NullPointerException
   * carrying the message if that returns null.
   */
  private static class ServiceProvider implements javax.inject.Provider<DemoModePreferences> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DemoModePreferences get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DatabaseProvider through getSleepRepository, null-checked on every get.
   */
  private static class NetworkProvider implements javax.inject.Provider<DatabaseProvider> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DatabaseProvider get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the shared ListeningExecutorService through getAdManager; the fetchers, loaders,
   * writer and repositories above receive it through this adapter.
   */
  private static class ClockProvider implements javax.inject.Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent appComponent;

    ClockProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Clock through getSessionInfo; the date calculators and the bedtime calculator
   * receive it through this adapter, while injectMembers calls getSessionInfo directly for the
   * fragment's clock.
   */
  private static class AppStorageProvider implements javax.inject.Provider<Clock> {
    private final AppComponent appComponent;

    AppStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
