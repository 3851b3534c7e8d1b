/*
 * Builds the object graph for TestUtilsActivity from a parent AppComponent and injects it into the
 * activity. The Builder requires the parent component, and initialize then wires a chain of
 * factories that ends in a memoized SleepDataSource and a memoized FileStorage. The chain runs
 * from the clock and random sources, through night-record models and a range simulator, to that
 * data source. Small adapter providers wrap individual AppComponent getters so the factories can
 * call them lazily. inject hands the activity freshly built database helpers, parent-supplied
 * objects and the two memoized instances.
 */
package com.albenix.sleepstylezh.testutils;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.DatabaseProviderFactory;
import com.albenix.sleepstylezh.database.DayEntryValuesMapper;
import com.albenix.sleepstylezh.database.DaySessionWriter;
import com.albenix.sleepstylezh.database.DaySummaryReader;
import com.albenix.sleepstylezh.database.SleepDataManagerFactory;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.database.TimeConverter;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.YesterdayDateProviderFactory;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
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
import com.albenix.sleepstylezh.stories.factory.range.RangeSimulator;
import com.albenix.sleepstylezh.stories.factory.range.SpanModelFactory;
import com.albenix.sleepstylezh.stories.factory.range.TimeOffsetCalculatorProvider;
import com.albenix.sleepstylezh.stories.factory.range.UsageModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Random;

import javax.inject.Provider;

/**
 * Each instance is an independent graph, so memoized objects are shared only within one component.
 */
public final class DaggerTestUtilsComponent implements TestUtilsComponent {
  private RepositoryProvider configModule;

  private AppComponent baseComponent;

  /**
   * This provider is wrapped in DoubleCheck, so the first get() builds the DatabaseProvider and
   * later calls return that same object.
   */
  private Provider<DaySummaryReader> userSyncProvider;

  private SettingsProvider configProvider;

  private YesterdayDateProviderFactory readerUseCase;

  private StartDateCalculatorFactory summaryUseCase;

  /**
   * There is one Random per component, and every model below draws from it through
   * dataSourceProvider.
   */
  private Provider<Random> randomProvider;

  /**
   * This is a memoized SeededRandom shared by the leak, span, usage, duration and time generators.
   * They all consume one random stream.
   */
  private Provider<SeededRandom> dataSourceProvider;

  private LeakModelFactory storyRepository;

  private SpanModelFactory storyMapper;

  private UsageModelFactory storyTransformer;

  private DurationModelFactory storyAssembler;

  private RandomTimeGeneratorFactory fetchUseCase;

  private BedtimeCalculatorProvider storyCache;

  private NightRecordBuilderFactory storyLoader;

  private DefaultRangeSimulatorFactory storyFetcher;

  /**
   * The range simulator factory is wrapped so that only one RangeSimulator exists per component.
   */
  private Provider<RangeSimulator> storyFetcherProvider;

  private SleepDataRepositoryFactory storyHelper;

  private Provider<SleepDataSource> storyDataSourceProvider;

  private Provider<SleepRepositoryProvider> storyRepositoryProvider;

  private SleepRepositoryDelegateFactory storyManager;

  /**
   * This is the SleepDataSource injected into the activity. It is memoized, so repeated get()
   * calls return the same delegate.
   */
  private Provider<SleepDataSource> syncDataSourceProvider;

  private ManagerProvider activityComponentProvider;

  private ContextProvider contextHolder;

  private ExecutorProvider schedulerHolder;

  /**
   * This provider memoizes the FileStorage built from the module, the context and the executor.
   */
  private Provider<FileStorage> cpapSyncerProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new mapper with a new TimeConverter on each call, with nothing cached.
   */
  private DayEntryValuesMapper createLocalModule() {
    return new DayEntryValuesMapper(new TimeConverter());
  }

  /**
   * Builds a new DatabaseInitializer on each call. checkNotNull throws NullPointerException with
   * the given message if the parent returns null.
   */
  private DatabaseInitializer createDataRepository() {
    DatabaseProvider repository = checkNotNull(baseComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    ListeningExecutorService backgroundTaskHandler = checkNotNull(baseComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    return new DatabaseInitializer(repository, backgroundTaskHandler);
  }

  /**
   * Combines the parent's DatabaseProvider and executor with a freshly built mapper. The writer is
   * not cached, so each injection gets its own.
   */
  private DaySessionWriter createSyncService() {
    DatabaseProvider syncRepository = checkNotNull(baseComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    DayEntryValuesMapper localModule = createLocalModule();
    ListeningExecutorService backgroundTaskHandler = checkNotNull(baseComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    return new DaySessionWriter(syncRepository, localModule, backgroundTaskHandler);
  }

  /**
   * Fills the activity's fields through the injector. The database helpers are new for each call,
   * while the data source and the file store come from the memoized providers.
   */
  private TestUtilsActivity injectActivity(TestUtilsActivity instance) {
    TestUtilsActivityInjector.injectDataRepository(instance, createDataRepository());
    TestUtilsActivityInjector.injectSessionStore(instance, createSyncService());
    TestUtilsActivityInjector.injectPreferences(instance, checkNotNull(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    TestUtilsActivityInjector.injectDataSource(instance, syncDataSourceProvider.get());
    TestUtilsActivityInjector.injectProfileProvider(instance, checkNotNull(baseComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    TestUtilsActivityInjector.injectProfileWriter(instance, checkNotNull(baseComponent.getStatusProvider(), "Cannot return null from a non-@Nullable component method"));
    TestUtilsActivityInjector.injectFileCache(instance, cpapSyncerProvider.get());
    return instance;
  }

  /**
   * This is the only public entry point after build(). It must be called before the activity uses
   * any injected field.
   */
  @Override
  public void inject(TestUtilsActivity activity) {
    injectActivity(activity);
  }

  /**
   * Construction goes only through Builder.build, which has already checked the parent component.
   */
  private DaggerTestUtilsComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private FileStorageModule moduleHolder;

    private AppComponent baseComponent;

    private Builder() {
    }

    /**
     * The file module falls back to a default instance. The parent component has no default, so
     * build() fails fast with IllegalStateException when it was never set.
     */
    public TestUtilsComponent build() {
      if (moduleHolder == null) {
        this.moduleHolder = new FileStorageModule();
      }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestUtilsComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException rather than later in build().
     */
    public Builder setBaseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Assignments run in dependency order. Each factory captures the provider fields given to it at
   * creation time, so moving a line above the field it reads would hand that factory a null
   * provider.
   */
  private void initialize(final Builder builder) {

    this.baseComponent = builder.baseComponent;

    this.activityComponentProvider = new ManagerProvider(builder.baseComponent);
    this.configModule = new RepositoryProvider(builder.baseComponent);
    // The database provider depends on the parent's repository, reached through configModule, and
    // on the shared TimeConverter factory instance.
    this.userSyncProvider = DoubleCheck.provider(DatabaseProviderFactory.create(configModule, TimeConverterFactory.getInstance()));
    this.configProvider = new SettingsProvider(builder.baseComponent);
    // Both date helpers read the parent's Clock through configProvider on each get().
    this.readerUseCase = YesterdayDateProviderFactory.create(configProvider);
    this.summaryUseCase = StartDateCalculatorFactory.create(configProvider);
    this.randomProvider = DoubleCheck.provider(RandomProvider.getInstance());
    // The generator is created from the single memoized Random, so all derived models share one
    // seeded source.
    this.dataSourceProvider = DoubleCheck.provider(GeneratorProvider.create(randomProvider));
    this.storyRepository = LeakModelFactory.create(dataSourceProvider);
    this.storyMapper = SpanModelFactory.create(dataSourceProvider);
    this.storyTransformer = UsageModelFactory.create(dataSourceProvider);
    this.storyAssembler = DurationModelFactory.create(dataSourceProvider);
    this.fetchUseCase = RandomTimeGeneratorFactory.create(dataSourceProvider);
    this.storyCache = BedtimeCalculatorProvider.create(configProvider, fetchUseCase);
    // The record builder combines the four random models, the bedtime calculator and the shared
    // time-offset calculator.
    this.storyLoader = NightRecordBuilderFactory.create(storyRepository, storyMapper, storyTransformer, storyAssembler, storyCache, TimeOffsetCalculatorProvider.getInstance());
    this.storyFetcher = DefaultRangeSimulatorFactory.create(storyLoader, dataSourceProvider);
    // The raw Provider cast lets the factory be passed to DoubleCheck under its erased type.
    this.storyFetcherProvider = DoubleCheck.provider((Provider) storyFetcher);
    this.storyHelper = SleepDataRepositoryFactory.create(readerUseCase, summaryUseCase, storyFetcherProvider);
    this.storyDataSourceProvider = DoubleCheck.provider((Provider) storyHelper);
    // Demo-mode preferences, the memoized database provider and the simulated-data repository
    // together make up the sleep data manager, which is memoized as well.
    this.storyRepositoryProvider = DoubleCheck.provider(SleepDataManagerFactory.create(activityComponentProvider, (Provider) userSyncProvider, storyDataSourceProvider));
    this.storyManager = SleepRepositoryDelegateFactory.create(storyRepositoryProvider);
    this.syncDataSourceProvider = DoubleCheck.provider((Provider) storyManager);
    this.contextHolder = new ContextProvider(builder.baseComponent);
    this.schedulerHolder = new ExecutorProvider(builder.baseComponent);
    // The file storage provider needs the parent's Context and executor, which the two adapters
    // below fetch lazily.
    this.cpapSyncerProvider = DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.moduleHolder, contextHolder, schedulerHolder));
  }

  /**
   * Each adapter below calls one AppComponent getter on every get() and throws
   * NullPointerException if that getter returns null. Nothing is cached unless the adapter is
   * wrapped in DoubleCheck.
   */
  private static class ManagerProvider implements Provider<DemoModePreferences> {
    private final AppComponent component;

    ManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public DemoModePreferences get() {
      return checkNotNull(component.getScreenRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's DatabaseProvider from getSleepRepository.
   */
  private static class RepositoryProvider implements Provider<DatabaseProvider> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public DatabaseProvider get() {
      return checkNotNull(component.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Clock from getSessionInfo. The date helpers and the bedtime calculator depend on
   * it.
   */
  private static class SettingsProvider implements Provider<Clock> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Clock get() {
      return checkNotNull(component.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Android Context that FileStorage needs.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ListeningExecutorService that the parent returns from getAdManager.
   */
  private static class ExecutorProvider implements Provider<ListeningExecutorService> {
    private final AppComponent component;

    ExecutorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ListeningExecutorService get() {
      return checkNotNull(component.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
