/*
 * Builds the object graph for the sleep screen and fills a SleepFragment from it. The Builder
 * takes a required AppComponent and falls back to default modules. The constructor runs
 * initialize, which chains Provider instances in dependency order and wraps most of them in
 * DoubleCheck so each keeps one instance for the component's life. Every inject call takes those
 * shared instances and also builds fresh chart, formatter and summary helpers through the private
 * create methods. It then writes all of them onto the fragment through SleepFragmentSetters.
 * Values from AppComponent are read through small adapter providers that null-check on each read.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.DaySummaryReader;
import com.albenix.sleepstylezh.database.DatabaseProviderFactory;
import com.albenix.sleepstylezh.database.SleepDataManagerFactory;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.model3.TherapySleepSummaryBuilder;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.summary.BuilderProviderFactory;
import com.albenix.sleepstylezh.summary.DayStatsProviderFactory;
import com.albenix.sleepstylezh.summary.BuilderFactory;
import com.albenix.sleepstylezh.summary.ExtremesAccumulator;
import com.albenix.sleepstylezh.summary.ExtremesProviderFactory;
import com.albenix.sleepstylezh.summary.MonthResolverFactory;
import com.albenix.sleepstylezh.summary.PeriodResolver;
import com.albenix.sleepstylezh.summary.ProvidedSummaryCalculatorFactory;
import com.albenix.sleepstylezh.summary.StatsProviderFactory;
import com.albenix.sleepstylezh.summary.SummaryCalculator;
import com.albenix.sleepstylezh.summary.SummaryCalculatorFactory;
import com.albenix.sleepstylezh.summary.SummaryModule;
import com.albenix.sleepstylezh.summary.TotalsAccumulator;
import com.albenix.sleepstylezh.summary.TotalsProviderFactory;
import com.albenix.sleepstylezh.summary.WeekResolverFactory;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.YesterdayDateProviderFactory;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGeneratorFactory;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryProvider;
import com.albenix.sleepstylezh.stories.factory.SleepDataRepositoryFactory;
import com.albenix.sleepstylezh.stories.factory.SleepDateSourceFactory;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryDelegateFactory;
import com.albenix.sleepstylezh.stories.factory.StartDateCalculatorFactory;
import com.albenix.sleepstylezh.stories.factory.TherapyStartDateFactory;
import com.albenix.sleepstylezh.stories.factory.TherapyStoreFactory;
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
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartColors;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartDataFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartEntryFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartLayoutCalculator;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartRendererFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartSourceConfig;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartState;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.DayChartConfig;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.DayModuleFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.DayPeriodFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.IdentityDateAdjuster;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LastDayOfMonthAdjuster;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.MonthChartConfig;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.MonthModuleFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.MonthPeriodFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.PeriodFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.PeriodRegistry;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.SleepChartBuilder;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.SleepChartConfigurator;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.StartOfWeekAdjuster;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.StrategyFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.WeekChartConfig;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.WeekModuleFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.WeekPeriodFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatter;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatterFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.DateLabelFormatterInjector;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.FormatterModule;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.ProvideDayProviderFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.ProvideRangeProviderFactory;
import com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel.ProvideWeekdayProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Random;

public final class SleepComponent implements SleepInjector {
    /**
     * Makes TherapyStartDate objects over the user store; therapyStartProvider wraps it so only
     * one is ever built.
     */
    private TherapyStartFactory therapyStartFactory;

    private Provider<LocalDateSupplier> therapyStartProvider;

    private TherapyStartDateFactory therapyStartDateFactory;

    private Provider<LocalDateSupplier> therapyStartDateProvider;

    private TherapyStoreFactory therapyStoreFactory;

    private SleepDateSourceFactory sleepDateSourceFactory;

    private Provider<LocalDateSupplier> sleepDateProvider;

    private Provider<PeriodResolver> weekResolverProvider;

    private Provider<com.albenix.sleepstylezh.summary.Provider<TotalsAccumulator>> totalsProvider;

    private Provider<com.albenix.sleepstylezh.summary.Provider<ExtremesAccumulator>> extremesProvider;

    /**
     * Raw-typed provider from the summary module, passed to the week summary calculator along with
     * the extremes and totals providers.
     */
    private Provider statsProvider;

    private Provider<com.albenix.sleepstylezh.summary.Provider<TherapySleepSummaryBuilder>> defaultBuilderProvider;

    private Provider<SummaryCalculator> providedSummaryCalculatorProvider;

    private Provider<PeriodResolver> monthResolverProvider;

    private Provider dayStatsProvider;

    private Provider<com.albenix.sleepstylezh.summary.Provider<TherapySleepSummaryBuilder>> builderProvider;

    private Provider<SummaryCalculator> summaryCalculatorProvider;

    /**
     * Source of Resources, Context, session info, the screen router, the event dispatcher and the
     * user and sleep stores; set first in initialize because the adapter providers and create
     * methods read it.
     */
    private AppComponent appComponent;

    /**
     * Passed to every day, week and month chart and period factory call below.
     */
    private PeriodFactory periodModule;

    private FormatterModule formatterModule;

    private NavigationProvider navigationProvider;

    private ConfigProvider configProvider;

    private Provider<DaySummaryReader> daySummaryReaderProvider;

    private DeviceProvider deviceProvider;

    private YesterdayDateProviderFactory endDateCalculatorFactory;

    private StartDateCalculatorFactory startDateCalculatorFactory;

    private Provider<Random> randomProvider;

    private Provider<SeededRandom> seededRandomProvider;

    private LeakModelFactory leakModelFactory;

    private SpanModelFactory spanModelFactory;

    private UsageModelFactory usageModelFactory;

    private DurationModelFactory durationModelFactory;

    private RandomTimeGeneratorFactory randomTimeGeneratorFactory;

    private BedtimeCalculatorProvider bedtimeCalculatorProvider;

    private NightRecordBuilderFactory nightRecordBuilderFactory;

    private DefaultRangeSimulatorFactory defaultRangeSimulatorFactory;

    private Provider<RangeSimulator> rangeSimulatorProvider;

    private SleepDataRepositoryFactory sleepDataRepositoryFactory;

    private Provider<SleepDataSource> sleepDataRepositoryProvider;

    private Provider<SleepRepositoryProvider> sleepDataManagerProvider;

    private SleepRepositoryDelegateFactory sleepRepositoryDelegateFactory;

    private Provider<SleepDataSource> sleepDataSourceProvider;

    private UserSessionProvider userSessionProvider;

    /**
     * Entry point; appComponent must be called on the Builder before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new ChartColors over the app Resources on each call. One inject yields three
     * separate instances: one for the fragment, one for the configurator and one inside the entry
     * factory.
     */
    private ChartColors createResourceHelper() {
        return new ChartColors(Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The day, month and week configs each get their own new ChartState and StrategyFactory, so
     * the three periods share neither.
     */
    private DayChartConfig createSleepStatsProvider() {
        return DayModuleFactory.proxyProvideDayModule(periodModule, Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), new ChartState(), new StrategyFactory());
    }

    private MonthChartConfig createSleepGoalProvider() {
        return MonthModuleFactory.proxyProvideMonthModule(periodModule, Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), new ChartState(), new StrategyFactory());
    }

    private WeekChartConfig createSleepStatsProvider2() {
        return WeekModuleFactory.proxyProvideWeekModule(periodModule, Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), new ChartState(), new StrategyFactory());
    }

    /**
     * Pairs the app Context with a fresh ChartEntryFactory, which in turn gets its own
     * ChartColors.
     */
    private ChartRendererFactory createContextHelper() {
        return new ChartRendererFactory(Preconditions.checkNotNull(appComponent.getContext(), "Cannot " + "return" + " " + "null" + " from a non-@Nullable component method"), createTextFormatter());
    }

    private SleepChartBuilder createSleepDataHelper() {
        return new SleepChartBuilder(createSleepCardHelper(), createContextHelper());
    }

    /**
     * Top of the chart chain: Context, layout calculator, chart builder (data factory plus
     * renderer factory) and colors, all built new for this call.
     */
    private SleepChartConfigurator createSleepChartHelper() {
        return new SleepChartConfigurator(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), createLocalHelper(), createSleepDataHelper(), createResourceHelper());
    }

    /**
     * Registers the day, week and month period sources in that order.
     */
    private PeriodRegistry createSleepPresenterHelper() {
        return new PeriodRegistry(createSleepProvider(), createSleepProvider2(), createSleepProvider3());
    }

    private ChartEntryFactory createTextFormatter() {
        return new ChartEntryFactory(createResourceHelper());
    }

    /**
     * The formatter must have its three providers set before it is returned, because
     * ChartDataFactory receives it ready to use.
     */
    private DateLabelFormatter createSleepInjectorTarget() {
        DateLabelFormatter formatter = DateLabelFormatterFactory.create();
        injectSleepTarget(formatter);
        return formatter;
    }

    private ChartDataFactory createSleepCardHelper() {
        return new ChartDataFactory(createSleepInjectorTarget());
    }

    /**
     * The day period uses no summary calculator and leaves dates unchanged through
     * IdentityDateAdjuster.
     */
    private ChartSourceConfig createSleepProvider() {
        return DayPeriodFactory.provideDayPeriod(periodModule, createSleepStatsProvider(), new IdentityDateAdjuster());
    }

    /**
     * The week period uses the week summary calculator and StartOfWeekAdjuster. The calculator
     * comes from a DoubleCheck provider, so every inject shares the same one.
     */
    private ChartSourceConfig createSleepProvider2() {
        return WeekPeriodFactory.proxyProvideWeekPeriod(periodModule, createSleepStatsProvider2(), providedSummaryCalculatorProvider.get(), new StartOfWeekAdjuster());
    }

    /**
     * The month period uses the month summary calculator, also shared across injects, and
     * LastDayOfMonthAdjuster.
     */
    private ChartSourceConfig createSleepProvider3() {
        return MonthPeriodFactory.proxyProvideMonthPeriod(periodModule, createSleepGoalProvider(), summaryCalculatorProvider.get(), new LastDayOfMonthAdjuster());
    }

    /**
     * Reads the same getSessionInfo object that DeviceProvider hands out as the Clock.
     */
    private LogicalDayResolver createSensorHelper() {
        return new LogicalDayResolver(Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method"));
    }

    private ChartLayoutCalculator createLocalHelper() {
        return new ChartLayoutCalculator(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Gets new hours-and-minutes and time-of-day formatters on each call.
     */
    private SleepSummaryBuilder createStatusHelper() {
        return new SleepSummaryBuilder(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new HoursMinutesFormatter(), new TimeOfDayFormatter());
    }

    /**
     * Statement order is required: each factory receives providers assigned earlier, so moving a
     * line above one of its inputs would pass null into that factory. The raw Provider casts below
     * are why unchecked warnings are suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.navigationProvider = new NavigationProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        // The database-backed day summary reader is built once, on first get, over the sleep
        // repository from AppComponent.
        this.daySummaryReaderProvider =
                DoubleCheck.provider(
                        DatabaseProviderFactory.create(this.configProvider, TimeConverterFactory.getInstance()));
        this.deviceProvider = new DeviceProvider(builder.appComponent);
        this.endDateCalculatorFactory = YesterdayDateProviderFactory.create(this.deviceProvider);
        this.startDateCalculatorFactory = StartDateCalculatorFactory.create(this.deviceProvider);
        // One Random and one SeededRandom over it. The leak, span, usage, duration and time models
        // below all receive the same memoized seededRandomProvider, so they draw from a single
        // generator.
        this.randomProvider = DoubleCheck.provider(RandomProvider.getInstance());
        this.seededRandomProvider =
                DoubleCheck.provider(GeneratorProvider.create(this.randomProvider));
        this.leakModelFactory = LeakModelFactory.create(this.seededRandomProvider);
        this.spanModelFactory = SpanModelFactory.create(this.seededRandomProvider);
        this.usageModelFactory = UsageModelFactory.create(this.seededRandomProvider);
        this.durationModelFactory = DurationModelFactory.create(this.seededRandomProvider);
        this.randomTimeGeneratorFactory = RandomTimeGeneratorFactory.create(this.seededRandomProvider);
        this.bedtimeCalculatorProvider = BedtimeCalculatorProvider.create(this.deviceProvider, this.randomTimeGeneratorFactory);
        // Night records combine the five models with the bedtime calculator and the time offset
        // calculator.
        this.nightRecordBuilderFactory =
                NightRecordBuilderFactory.create(
                        this.leakModelFactory, this.spanModelFactory, this.usageModelFactory, this.durationModelFactory, this.bedtimeCalculatorProvider, TimeOffsetCalculatorProvider.getInstance());
        this.defaultRangeSimulatorFactory =
                DefaultRangeSimulatorFactory.create(this.nightRecordBuilderFactory, this.seededRandomProvider);
        this.rangeSimulatorProvider = DoubleCheck.provider((Provider) this.defaultRangeSimulatorFactory);
        // The repository takes the two date calculators, both reading the Clock, and the single
        // range simulator.
        this.sleepDataRepositoryFactory =
                SleepDataRepositoryFactory.create(
                        this.endDateCalculatorFactory, this.startDateCalculatorFactory, this.rangeSimulatorProvider);
        this.sleepDataRepositoryProvider = DoubleCheck.provider((Provider) this.sleepDataRepositoryFactory);
        // The manager joins DemoModePreferences, the database reader and the range-simulator
        // repository. The fragment's SleepDataSource below is a memoized delegate over it.
        this.sleepDataManagerProvider =
                DoubleCheck.provider(
                        SleepDataManagerFactory.create(
                                this.navigationProvider,
                                (Provider) this.daySummaryReaderProvider,
                                this.sleepDataRepositoryProvider));
        this.sleepRepositoryDelegateFactory = SleepRepositoryDelegateFactory.create(this.sleepDataManagerProvider);
        this.sleepDataSourceProvider = DoubleCheck.provider((Provider) this.sleepRepositoryDelegateFactory);
        this.userSessionProvider = new UserSessionProvider(builder.appComponent);
        // Two start-date sources feed the store factory: one from the user account store and one
        // from the Clock. Both are memoized, and the selected-date provider wraps the store
        // factory.
        this.therapyStartFactory = TherapyStartFactory.create(this.userSessionProvider);
        this.therapyStartProvider = DoubleCheck.provider(this.therapyStartFactory);
        this.therapyStartDateFactory = TherapyStartDateFactory.create(this.deviceProvider);
        this.therapyStartDateProvider = DoubleCheck.provider((Provider) this.therapyStartDateFactory);
        this.therapyStoreFactory =
                TherapyStoreFactory.create(
                        this.navigationProvider, this.therapyStartProvider, this.therapyStartDateProvider);
        this.sleepDateSourceFactory = SleepDateSourceFactory.create(this.therapyStoreFactory);
        this.sleepDateProvider = DoubleCheck.provider((Provider) this.sleepDateSourceFactory);
        this.periodModule = builder.periodModule;
        // From here on, every provider comes from the summary module.
        this.weekResolverProvider =
                DoubleCheck.provider(WeekResolverFactory.create(builder.summaryModule));
        this.totalsProvider =
                DoubleCheck.provider(TotalsProviderFactory.create(builder.summaryModule));
        this.extremesProvider =
                DoubleCheck.provider(ExtremesProviderFactory.create(builder.summaryModule));
        this.statsProvider = DoubleCheck.provider(StatsProviderFactory.create(builder.summaryModule));
        this.defaultBuilderProvider =
                DoubleCheck.provider(BuilderFactory.create(builder.summaryModule));
        // The week calculator and the month calculator at 449 get the same extremes and totals
        // provider instances, but differ in their resolver, stats provider and builder provider.
        this.providedSummaryCalculatorProvider =
                DoubleCheck.provider(
                        ProvidedSummaryCalculatorFactory.create(
                                builder.summaryModule,
                                weekResolverProvider,
                                extremesProvider,
                                totalsProvider,
                                statsProvider,
                                defaultBuilderProvider));
        this.monthResolverProvider =
                DoubleCheck.provider(MonthResolverFactory.create(builder.summaryModule));
        this.dayStatsProvider = DoubleCheck.provider(DayStatsProviderFactory.create(builder.summaryModule));
        this.builderProvider =
                DoubleCheck.provider(BuilderProviderFactory.create(builder.summaryModule));
        this.summaryCalculatorProvider =
                DoubleCheck.provider(
                        SummaryCalculatorFactory.create(
                                builder.summaryModule,
                                monthResolverProvider,
                                extremesProvider,
                                totalsProvider,
                                dayStatsProvider,
                                builderProvider));
        // The create methods read formatterModule only after the constructor has finished, so it
        // is always set by the time injectSleepTarget runs.
        this.formatterModule = builder.formatterModule;
    }

    /**
     * Sets the day, range and weekday providers from formatterModule on the formatter and returns
     * the same instance.
     */
    private DateLabelFormatter injectSleepTarget(DateLabelFormatter formatter) {
        DateLabelFormatterInjector.setDayProvider(formatter, ProvideDayProviderFactory.provideDayProvider(formatterModule));
        DateLabelFormatterInjector.setRangeProvider(formatter, ProvideRangeProviderFactory.provideRangeProvider(formatterModule));
        DateLabelFormatterInjector.setWeekdayProvider(formatter, ProvideWeekdayProviderFactory.provideWeekdayProvider(formatterModule));
        return formatter;
    }

    /**
     * Adapts getScreenRouter into a Provider; each get reads it again and throws
     * NullPointerException if it is null.
     */
    private static class NavigationProvider implements Provider<DemoModePreferences> {
        private final AppComponent appComponent;

        NavigationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DemoModePreferences get() {
            return Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable " + "component method");
        }
    }

    /**
     * Supplies the sleep repository as a DatabaseProvider on each get, with the same null check.
     */
    private static class ConfigProvider implements Provider<DatabaseProvider> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DatabaseProvider get() {
            return Preconditions.checkNotNull(appComponent.getSleepRepository(), "Cannot return null from a non-@Nullable " +
                    "component method");
        }
    }

    /**
     * Supplies the session info as the Clock that the date calculators and the therapy start-date
     * factory read.
     */
    private static class DeviceProvider implements Provider<Clock> {
        private final AppComponent appComponent;

        DeviceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Clock get() {
            return Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable " +
                    "component method");
        }
    }

    /**
     * Supplies the account store read by TherapyStartDate.
     */
    private static class UserSessionProvider implements Provider<ReadableStore<AccountRecord>> {
        private final AppComponent appComponent;

        UserSessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ReadableStore<AccountRecord> get() {
            return Preconditions.checkNotNull(appComponent.getUserProvider(), "Cannot return null from a non-@Nullable " +
                    "" + "component method");
        }
    }

    @Override
    public void inject(SleepFragment target) {
        injectFragment(target);
    }

    /**
     * Nine setters run in one pass. The data source and selected-date provider are shared across
     * calls; the registry, configurator, colors, summary builder and day resolver are new each
     * time. The first call also triggers construction of the whole memoized data chain.
     */
    private SleepFragment injectFragment(SleepFragment fragment) {
        SleepFragmentSetters.injectDemoModeChecker(fragment, Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method"));
        SleepFragmentSetters.injectEventDispatcher(fragment, Preconditions.checkNotNull(
                appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
        SleepFragmentSetters.injectSleepDataProvider(fragment, sleepDataSourceProvider.get());
        SleepFragmentSetters.injectSelectedDateProvider(fragment, sleepDateProvider.get());
        SleepFragmentSetters.injectChartTypeListener(fragment, createSleepPresenterHelper());
        SleepFragmentSetters.injectChartFactory(fragment, createSleepChartHelper());
        SleepFragmentSetters.injectSleepDataSource(fragment, createResourceHelper());
        SleepFragmentSetters.injectDayKey(fragment, createStatusHelper());
        SleepFragmentSetters.injectTimeProvider(fragment, createSensorHelper());
        return fragment;
    }

    /**
     * Reached only through Builder.build, after the AppComponent check.
     */
    private SleepComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private SummaryModule summaryModule;

        private FormatterModule formatterModule;

        private PeriodFactory periodModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Missing modules get defaults before the AppComponent check. Without an AppComponent,
         * build throws IllegalStateException and builds no component.
         */
        public SleepInjector build() {
            if (periodModule == null) {
                this.periodModule = new PeriodFactory();
            }
            if (summaryModule == null) {
                this.summaryModule = new SummaryModule();
            }
            if (formatterModule == null) {
                this.formatterModule = new FormatterModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SleepComponent(this);
        }

        /**
         * A null argument fails here with NullPointerException, not later in build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
