/*
 * Builds and holds the objects behind two fragment types, CalendarFragment and BaseDetailFragment,
 * from an AppComponent plus a SummaryModule. initialize wires every provider once, in dependency
 * order, and most are wrapped in DoubleCheck so each yields one shared instance for the life of
 * this component. One chain starts from a single Random and ends in logicProvider, the sleep data
 * source both fragments receive. A second chain built on the SummaryModule yields a trend
 * calculator and two summary calculators for the detail fragment. Values taken straight from
 * AppComponent are fetched again on every request and checked for null.
 */
package com.albenix.sleepstylezh.stories.base;

import com.albenix.sleepstylezh.database.DatabaseProviderFactory;
import com.albenix.sleepstylezh.database.DaySummaryReader;
import com.albenix.sleepstylezh.database.SleepDataManagerFactory;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.summary.BuilderFactory;
import com.albenix.sleepstylezh.summary.BuilderProviderFactory;
import com.albenix.sleepstylezh.summary.DayStatsProviderFactory;
import com.albenix.sleepstylezh.summary.ExtremesAccumulator;
import com.albenix.sleepstylezh.summary.ExtremesProviderFactory;
import com.albenix.sleepstylezh.summary.MonthResolverFactory;
import com.albenix.sleepstylezh.summary.ProvidedSummaryCalculatorFactory;
import com.albenix.sleepstylezh.summary.StatsProviderFactory;
import com.albenix.sleepstylezh.summary.SummaryCalculatorFactory;
import com.albenix.sleepstylezh.summary.SummaryModule;
import com.albenix.sleepstylezh.summary.TotalsProviderFactory;
import com.albenix.sleepstylezh.summary.TrendCalculator;
import com.albenix.sleepstylezh.summary.TrendCalculatorFactory;
import com.albenix.sleepstylezh.summary.WeekResolverFactory;
import com.albenix.sleepstylezh.stories.factory.YesterdayDateProviderFactory;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGeneratorFactory;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;
import com.albenix.sleepstylezh.stories.factory.SleepDataRepositoryFactory;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryDelegateFactory;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryProvider;
import com.albenix.sleepstylezh.stories.factory.StartDateCalculatorFactory;
import com.albenix.sleepstylezh.stories.factory.range.BedtimeCalculatorProvider;
import com.albenix.sleepstylezh.stories.factory.range.DefaultRangeSimulatorFactory;
import com.albenix.sleepstylezh.stories.factory.range.DurationModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.GeneratorProvider;
import com.albenix.sleepstylezh.stories.factory.range.LeakModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.NightRecordBuilderFactory;
import com.albenix.sleepstylezh.stories.factory.range.RandomProvider;
import com.albenix.sleepstylezh.stories.factory.range.SpanModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.TimeOffsetCalculatorProvider;
import com.albenix.sleepstylezh.stories.factory.range.UsageModelFactory;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarFragmentInjector;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.DateRangeFormatter;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.DetailFragmentInjector;
import com.albenix.sleepstylezh.stories.therapy.moredetail.d.MonthTitleFormatter;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;

import java.util.Random;

/**
 * Dependency graph for the therapy calendar and detail screens.
 */
public final class ComponentProvider implements Injector {
  /**
   * Raw Provider, cached, of what StatsProviderFactory yields from the SummaryModule; only
   * repositoryProvider consumes it.
   */
  private javax.inject.Provider cacheProvider;

  /**
   * Cached wrapper around monitor, passed as the third input of SleepDataManagerFactory.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.database.SleepDataSource> pipelineProvider;

  private UsageModelFactory fetchTask;

  /**
   * Cached, so every model factory and the range simulator below receive the same SeededRandom
   * instance.
   */
  private javax.inject.Provider<SeededRandom> dispatcherProvider;

  private javax.inject.Provider storeProvider;

  /**
   * Same type as modelProvider but a separate cached instance, built by BuilderFactory and used
   * only by repositoryProvider.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.Provider<com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder>> detailsProvider;

  /**
   * One cached TotalsAccumulator provider shared by stateProvider, repositoryProvider and
   * adapterProvider.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.Provider<com.albenix.sleepstylezh.summary.TotalsAccumulator>> mapperProvider;

  private NightRecordBuilderFactory queryBuilder;

  /**
   * PeriodResolver from MonthResolverFactory, used only by adapterProvider; settingsProvider holds
   * the one from WeekResolverFactory.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.PeriodResolver> clientProvider;

  /**
   * Calculator built with the week resolver, the stats provider and detailsProvider; injected as
   * the detail fragment's primary calculator.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.SummaryCalculator> repositoryProvider;

  private DurationModelFactory reader;

  private RepositoryFactory sessionFactory;

  /**
   * Shared by both summary calculators, so they receive the same extremes provider.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.Provider<ExtremesAccumulator>> listProvider;

  private javax.inject.Provider<com.albenix.sleepstylezh.summary.Provider<com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder>> modelProvider;

  private SleepDataRepositoryFactory monitor;

  private SpanModelFactory interactor;

  private javax.inject.Provider<DaySummaryReader> profileProvider;

  /**
   * Calculator built with the month resolver, storeProvider and modelProvider; injected as the
   * secondary calculator.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.summary.SummaryCalculator> adapterProvider;

  private DefaultRangeSimulatorFactory gateway;

  /**
   * Cached, so one Random backs the whole SeededRandom chain in this component.
   */
  private javax.inject.Provider<Random> randomProvider;

  private RandomTimeGeneratorFactory scheduler;

  /**
   * Trend calculator built from mapperProvider and storeProvider, so it shares those instances
   * with the two summary calculators.
   */
  private javax.inject.Provider<TrendCalculator> stateProvider;

  private LeakModelFactory interactorFactory;

  /**
   * Not wrapped in DoubleCheck, so this factory is handed on as is; it reads the Clock through
   * sessionInfoFactory.
   */
  private YesterdayDateProviderFactory presenter;

  private BedtimeCalculatorProvider syncer;

  private StartDateCalculatorFactory router;

  private NavigatorFactory navigatorFactory;

  /**
   * The single cached RangeSimulator, fed to SleepDataRepositoryFactory.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.stories.factory.range.RangeSimulator> useCaseProvider;

  /**
   * Set in initialize and read by detailFormatter, detailParser and fillDetail each time a
   * fragment is injected.
   */
  private AppComponent baseComponent;

  private javax.inject.Provider<com.albenix.sleepstylezh.summary.PeriodResolver> settingsProvider;

  private SessionInfoFactory sessionInfoFactory;

  private SleepRepositoryDelegateFactory controller;

  /**
   * Cached SleepRepositoryProvider combining the DemoModePreferences, the DaySummaryReader and the
   * pipeline data source.
   */
  private javax.inject.Provider<SleepRepositoryProvider> engineProvider;

  /**
   * The data source both fragments get; because it is cached, a calendar fragment and a detail
   * fragment injected by one component share it.
   */
  private javax.inject.Provider<com.albenix.sleepstylezh.database.SleepDataSource> logicProvider;

  public static final class Builder {
    /**
     * Defaults in build to a new SummaryModule; it stays on the Builder, so a later build from the
     * same Builder reuses that module.
     */
    private SummaryModule dataModule;

    private AppComponent baseComponent;

    private Builder() {
    }

	/**
	 * Stores whatever dagger.internal.Preconditions.checkNotNull returns, cast back to AppComponent. Calling this again replaces
	 * the earlier value.
	 */
	public Builder setBaseComponent(AppComponent component) {
		this.baseComponent = (AppComponent) dagger.internal.Preconditions.checkNotNull(component);
		return this;
	}



    /**
     * Each call makes a new ComponentProvider with its own cached instances, so two builds never
     * share singletons.
     */
    public Injector build() {
      if (dataModule == null) {
        this.dataModule = new SummaryModule();
      }
      // baseComponent has no default; calling build before setBaseComponent throws
      // IllegalStateException naming AppComponent.
      if (baseComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }

      return new ComponentProvider(this);
    }
  }

  /**
   * Each call returns an empty Builder; setBaseComponent must run before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new MonthTitleFormatter per call from the AppComponent's Resources and Locale, so each
   * detail fragment gets its own; a null from either getter throws NullPointerException.
   */
  private com.albenix.sleepstylezh.stories.therapy.moredetail.d.MonthTitleFormatter detailFormatter() {
    return new MonthTitleFormatter(
        dagger.internal.Preconditions.checkNotNull(baseComponent.getResources(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(baseComponent.getLocale(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same inputs and null checks as detailFormatter, producing a fresh DateRangeFormatter per call.
   */
  private com.albenix.sleepstylezh.stories.therapy.moredetail.d.DateRangeFormatter detailParser() {
    return new DateRangeFormatter(
        dagger.internal.Preconditions.checkNotNull(baseComponent.getResources(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(baseComponent.getLocale(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: each line reads fields assigned above it, and moving one before its inputs
   * would pass null into a factory. For example, gateway needs queryBuilder, which needs the four
   * model factories and syncer, which in turn need dispatcherProvider, scheduler and
   * sessionInfoFactory. DoubleCheck.provider makes the wrapped provider compute its value on the
   * first get and return that same object afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentProvider.Builder builder) {
    this.navigatorFactory = new NavigatorFactory(builder.baseComponent);
    this.sessionFactory = new RepositoryFactory(builder.baseComponent);
    // The DaySummaryReader is built from the AppComponent's DatabaseProvider, reached through
    // sessionFactory, plus the shared TimeConverterFactory instance.
    this.profileProvider = dagger.internal.DoubleCheck.provider(DatabaseProviderFactory.create(sessionFactory, TimeConverterFactory.getInstance()));
    this.sessionInfoFactory = new SessionInfoFactory(builder.baseComponent);
    this.presenter = YesterdayDateProviderFactory.create(sessionInfoFactory);
    this.router = StartDateCalculatorFactory.create(sessionInfoFactory);
    this.randomProvider = dagger.internal.DoubleCheck.provider(RandomProvider.getInstance());
    this.dispatcherProvider = dagger.internal.DoubleCheck.provider(GeneratorProvider.create(randomProvider));
    this.interactorFactory = LeakModelFactory.create(dispatcherProvider);
    this.interactor = SpanModelFactory.create(dispatcherProvider);
    this.fetchTask = UsageModelFactory.create(dispatcherProvider);
    this.reader = DurationModelFactory.create(dispatcherProvider);
    this.scheduler = RandomTimeGeneratorFactory.create(dispatcherProvider);
    this.syncer = BedtimeCalculatorProvider.create(sessionInfoFactory, scheduler);
    this.queryBuilder = NightRecordBuilderFactory.create(interactorFactory, interactor, fetchTask, reader, syncer, TimeOffsetCalculatorProvider.getInstance());
    this.gateway = DefaultRangeSimulatorFactory.create(queryBuilder, dispatcherProvider);
    // The raw cast lets the factory be wrapped as a Provider of RangeSimulator.
    this.useCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) gateway);
    this.monitor = SleepDataRepositoryFactory.create(presenter, router, useCaseProvider);
    this.pipelineProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) monitor);
    // navigatorFactory is not cached, so each build of this object asks AppComponent for
    // DemoModePreferences again; only the result is cached.
    this.engineProvider = dagger.internal.DoubleCheck.provider(SleepDataManagerFactory.create(navigatorFactory, (javax.inject.Provider) profileProvider, pipelineProvider));
    this.controller = SleepRepositoryDelegateFactory.create(engineProvider);
    this.logicProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) controller);
    // The nested factories above hold builder.baseComponent themselves, so only the methods that
    // read this field depend on it being set.
    this.baseComponent = builder.baseComponent;
    this.mapperProvider = dagger.internal.DoubleCheck.provider(TotalsProviderFactory.create(builder.dataModule));
    this.storeProvider = dagger.internal.DoubleCheck.provider(DayStatsProviderFactory.create(builder.dataModule));
    this.stateProvider = dagger.internal.DoubleCheck.provider(TrendCalculatorFactory.create(builder.dataModule, mapperProvider, storeProvider));
    this.settingsProvider = dagger.internal.DoubleCheck.provider(WeekResolverFactory.create(builder.dataModule));
    this.listProvider = dagger.internal.DoubleCheck.provider(ExtremesProviderFactory.create(builder.dataModule));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(StatsProviderFactory.create(builder.dataModule));
    this.detailsProvider = dagger.internal.DoubleCheck.provider(BuilderFactory.create(builder.dataModule));
    // Takes settingsProvider, the week resolver, where adapterProvider takes clientProvider; both
    // calculators share listProvider and mapperProvider.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(ProvidedSummaryCalculatorFactory.create(builder.dataModule, settingsProvider, listProvider, mapperProvider, cacheProvider, detailsProvider));
    this.clientProvider = dagger.internal.DoubleCheck.provider(MonthResolverFactory.create(builder.dataModule));
    this.modelProvider = dagger.internal.DoubleCheck.provider(BuilderProviderFactory.create(builder.dataModule));
    this.adapterProvider = dagger.internal.DoubleCheck.provider(SummaryCalculatorFactory.create(builder.dataModule, clientProvider, listProvider, mapperProvider, storeProvider, modelProvider));
  }

  /**
   * Calendar fragments receive only the shared data source; the first get builds the whole
   * Random-to-delegate chain.
   */
  private com.albenix.sleepstylezh.stories.therapy.calendar.CalendarFragment fillCalendar(com.albenix.sleepstylezh.stories.therapy.calendar.CalendarFragment instance) {
    CalendarFragmentInjector.injectUsageRepository(
        instance, logicProvider.get());
    return instance;
  }

  /**
   * Injects nine dependencies; the two formatters and the HoursMinutesFormatter are new per
   * fragment, while the data source and the three calculators are the component's cached
   * instances.
   */
  private com.albenix.sleepstylezh.stories.therapy.moredetail.d.BaseDetailFragment fillDetail(com.albenix.sleepstylezh.stories.therapy.moredetail.d.BaseDetailFragment instance) {
    DetailFragmentInjector.injectNavigator(
        instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method"));
    DetailFragmentInjector.injectDataSource(
        instance, logicProvider.get());
    DetailFragmentInjector.injectSummarizer(
        instance, stateProvider.get());
    DetailFragmentInjector.injectCalculator(
        instance, repositoryProvider.get());
    DetailFragmentInjector.injectSecondaryCalculator(
        instance, adapterProvider.get());
    DetailFragmentInjector.injectRangeFormatter(
        instance, detailParser());
    DetailFragmentInjector.injectTitleFormatter(
        instance, detailFormatter());
    // Locale is read from AppComponent again here, separate from the reads inside the two
    // formatter builders.
    DetailFragmentInjector.injectLocale(
        instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getLocale(), "Cannot return null from a non-@Nullable component method"));
    DetailFragmentInjector.injectValueFormatter(
        instance, new HoursMinutesFormatter());
    return instance;
  }

  @Override
  public void injectCalendar(com.albenix.sleepstylezh.stories.therapy.calendar.CalendarFragment fragment) {
    fillCalendar(fragment);
  }

  @Override
  public void injectDetail(com.albenix.sleepstylezh.stories.therapy.moredetail.d.BaseDetailFragment fragment) {
    fillDetail(fragment);
  }

  /**
   * Private, so a component can only be made through Builder.build, which guarantees baseComponent
   * and dataModule are set.
   */
  private ComponentProvider(Builder builder) {

    initialize(builder);
  }

  /**
   * Adapts AppComponent.getScreenRouter to a Provider; nothing is cached here, and a null result
   * throws NullPointerException.
   */
  private static class NavigatorFactory implements javax.inject.Provider<com.albenix.sleepstylezh.stories.factory.DemoModePreferences> {
    private final AppComponent component;

    NavigatorFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.albenix.sleepstylezh.stories.factory.DemoModePreferences get() {
      return dagger.internal.Preconditions.checkNotNull(component.getScreenRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Turns AppComponent.getSessionInfo into a Provider of Clock for the date and bedtime factories,
   * calling the getter on every get.
   */
  private static class SessionInfoFactory implements javax.inject.Provider<com.albenix.sleepstylezh.i.settings.Clock> {
    private final AppComponent component;

    SessionInfoFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.albenix.sleepstylezh.i.settings.Clock get() {
      return dagger.internal.Preconditions.checkNotNull(component.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Turns AppComponent.getSleepRepository into a Provider on every get; profileProvider caches
   * what it builds from this.
   */
  private static class RepositoryFactory implements javax.inject.Provider<com.albenix.sleepstylezh.database.DatabaseProvider> {
    private final AppComponent component;

    RepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.albenix.sleepstylezh.database.DatabaseProvider get() {
      return dagger.internal.Preconditions.checkNotNull(component.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
