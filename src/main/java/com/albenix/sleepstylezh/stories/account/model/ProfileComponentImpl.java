/*
 * Assembles and injects the dependencies of ProfileFragment from one parent AppComponent.
 * ProfileComponentBuilder checks that the AppComponent is set and fills in default modules, then
 * the private constructor runs initialize once. initialize wires a graph of Dagger providers in
 * dependency order, wrapping some in DoubleCheck so that each yields a single lazily built
 * instance per component. The nested adapter classes fetch parent objects from the AppComponent on
 * every get. inject hands the fragment twelve values: scoped ones come from those providers, and
 * the rest are built anew by the create methods on each injection.
 */
package com.albenix.sleepstylezh.stories.account.model;

import android.content.res.Resources;

import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.DayEntryDaoFactory;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.data.sync.ErrorMessageResolver;
import com.albenix.sleepstylezh.data.sync.ErrorStringLookupFactory;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.di.network.ErrorHandlerFactory;
import com.albenix.sleepstylezh.di.network.ErrorHandlerModule;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeAgoFormatter;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.AccountStoreFactory;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.YesterdayDateProviderFactory;
import com.albenix.sleepstylezh.stories.factory.RandomTimeGeneratorFactory;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;
import com.albenix.sleepstylezh.stories.factory.SleepDataRepositoryFactory;
import com.albenix.sleepstylezh.stories.factory.StartDateCalculatorFactory;
import com.albenix.sleepstylezh.stories.factory.SwitchableProvider;
import com.albenix.sleepstylezh.stories.factory.TotalSleepProviderFactory;
import com.albenix.sleepstylezh.stories.factory.TotalSleepSupplierDelegateFactory;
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
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.dialogs.ErrorDialogFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Random;

public final class ProfileComponentImpl implements ProfileInjector {
  /**
   * The factories and providers below are only read inside initialize, except appContextProvider,
   * analyticsProvider, profileLoaderProvider and localeProvider, which the create methods and
   * injectMembers use later.
   */
  private AccountStoreFactory sessionStore;

  /**
   * Scoped, so there is one SwitchableProvider per component, built from sessionStore over the
   * DemoModePreferences and the two AccountSource providers.
   */
  private Provider<SwitchableProvider<AccountSource>> loaderProvider;

  /**
   * Scoped AccountSource backed by FloatSource, so its value is the DAO's total sleep hours.
   */
  private Provider<AccountSource> presenterProvider;

  private TotalSleepSupplierDelegateFactory profileLoader;

  /**
   * Scoped AccountSource from the delegate over loaderProvider; every ProfileLoader built by this
   * component receives this same instance.
   */
  private Provider<AccountSource> profileLoaderProvider;

  private SmartTalkProvider settingsProvider;

  /**
   * Scoped Closer; the same instance is injected into every fragment this component serves.
   */
  private Provider<Closer> analyticsProvider;

  private YesterdayDateProviderFactory navigationHelper;

  private StartDateCalculatorFactory navigationProvider;

  private LeakModelFactory storyRepository;

  private Provider<SeededRandom> storyProvider;

  private SpanModelFactory storyCache;

  private UsageModelFactory storyMapper;

  private DurationModelFactory storyFilter;

  private AnalyticsProvider componentContext;

  private SessionProvider sessionProvider;

  private ResourcesProvider resourcesProvider;

  /**
   * Scoped ErrorMessageResolver shared by every ErrorDialogFactory this component builds.
   */
  private Provider<ErrorMessageResolver> localeProvider;

  private RandomTimeGeneratorFactory storyLoader;

  private BedtimeCalculatorProvider storyUseCase;

  private NightRecordBuilderFactory storyFetcher;

  private DefaultRangeSimulatorFactory storyPresenter;

  /**
   * A single Random per component; storyProvider wraps it in a scoped SeededRandom, so all the
   * range models share one generator.
   */
  private Provider<Random> randomProvider;

  private FloatSourceProvider linkPresenter;

  private DayEntryDaoFactory syncProvider;

  private UserProvider userProvider;

  private SettingsProvider profileViewModel;

  /**
   * The parent AppComponent; the create methods and injectMembers call its getters directly and
   * check each returned object for null.
   */
  private AppComponent appContextProvider;

  private Provider<RangeSimulator> storyPresenterProvider;

  private SleepDataRepositoryFactory storyAggregator;

  private Provider<SleepDataSource> storyAggregatorProvider;

  /**
   * Scoped AccountSource built from the RangeSimulator chain, through SleepDataRepositoryFactory
   * and TotalSleepProviderFactory, instead of from the DAO.
   */
  private Provider<AccountSource> chartSourceProvider;

  private TotalSleepProviderFactory storyHandler;

  /**
   * The only way to obtain a builder, since both the component constructor and the builder
   * constructor are private.
   */
  public static ProfileComponentBuilder newBuilder() {
    return new ProfileComponentBuilder();
  }

  /**
   * Builds a new AlertDialogBuilderFactory on each call; a null context from the parent throws
   * NullPointerException with the given message before the factory is constructed.
   */
  private AlertDialogBuilderFactory createSettingsRepository() {
    AlertDialogBuilderFactory result = new AlertDialogBuilderFactory(Preconditions
        .checkNotNull(appContextProvider.getContext(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Each call makes a fresh dialog builder factory but reuses the scoped ErrorMessageResolver
   * obtained through localeProvider.
   */
  private ErrorDialogFactory createSettingsModule() {
    ErrorDialogFactory result = new ErrorDialogFactory(createSettingsRepository(), localeProvider.get());
    return result;
  }

  /**
   * Unscoped: each injection gets a new MediumDateFormatter bound to the parent's context, which
   * becomes the fragment's stringResolver.
   */
  private MediumDateFormatter createUnitsFormatter() {
    MediumDateFormatter result = new MediumDateFormatter(Preconditions
        .checkNotNull(appContextProvider.getContext(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Combines three parent objects (user provider, session provider and ad manager) with the scoped
   * AccountSource; a null from any of the parent getters throws NullPointerException before
   * construction.
   */
  private ProfileLoader createProfileLoader() {
    ProfileLoader result = new ProfileLoader(Preconditions
        .checkNotNull(appContextProvider.getUserProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions
        .checkNotNull(appContextProvider.getSessionProvider(), "Cannot return null from a non-@Nullable component method"), profileLoaderProvider.get(), Preconditions
        .checkNotNull(appContextProvider.getAdManager(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * New TimeAgoFormatter per injection, built from the parent's Resources and Locale and injected
   * as localeFormatter.
   */
  private TimeAgoFormatter createLocaleFormatter() {
    TimeAgoFormatter result = new TimeAgoFormatter(Preconditions
        .checkNotNull(appContextProvider.getResources(), "Cannot return null from a non-@Nullable component method"), Preconditions
        .checkNotNull(appContextProvider.getLocale(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Each call also creates its own ServiceRegistry, so schedulers from separate injections share
   * no registry.
   */
  private ServiceScheduler createSmartTalkClient() {
    ServiceScheduler result = new ServiceScheduler(Preconditions
        .checkNotNull(appContextProvider.getContext(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
    return result;
  }

  /**
   * Each call builds the chain AlertDialogBuilderFactory, ErrorDialogFactory and
   * DeprecatedErrorPresenter afresh; only the resolver inside is shared.
   */
  private DeprecatedErrorPresenter createChartSource() {
    DeprecatedErrorPresenter result = new DeprecatedErrorPresenter(createSettingsModule());
    return result;
  }

  /**
   * Assigns every provider field once, in dependency order. Each factory's create call receives
   * the field values as they are at that moment, so a field must be set before any later line
   * passes it; moving a line above its inputs would hand null to that factory. The raw Provider
   * casts are what the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProfileComponentBuilder builder) {
    this.appContextProvider = builder.appComponent;
    this.componentContext = new AnalyticsProvider(builder.appComponent);
    this.settingsProvider = new SmartTalkProvider(builder.appComponent);
    // Closer comes from the CloserModule with the logger (ChannelHolder) and analytics tracker
    // (DeviceHolderSource) providers; DoubleCheck builds it on the first get and returns that
    // instance afterwards.
    this.analyticsProvider = DoubleCheck.provider(CloserFactory.create(builder.closerModule, componentContext, settingsProvider));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    // Database branch: a DAO factory over the parent's DatabaseProvider and the shared time
    // converter, followed by a FloatSource provider over that DAO.
    this.syncProvider = DayEntryDaoFactory.create(userProvider, TimeConverterFactory.getInstance());
    this.linkPresenter = FloatSourceProvider.create(syncProvider);
    // The raw cast lets the FloatSource provider stand as an AccountSource provider before
    // DoubleCheck scopes it.
    this.presenterProvider = DoubleCheck.provider((Provider) linkPresenter);
    // Supplies the parent's session info as a Clock; the two date calculators and the bedtime
    // calculator all read from it.
    this.profileViewModel = new SettingsProvider(builder.appComponent);
    this.navigationHelper = YesterdayDateProviderFactory.create(profileViewModel);
    this.navigationProvider = StartDateCalculatorFactory.create(profileViewModel);
    // Random branch: one Random and one SeededRandom over it, and each model factory below
    // receives the same scoped SeededRandom provider.
    this.randomProvider = DoubleCheck.provider(RandomProvider.getInstance());
    this.storyProvider = DoubleCheck.provider(GeneratorProvider.create(randomProvider));
    this.storyRepository = LeakModelFactory.create(storyProvider);
    this.storyCache = SpanModelFactory.create(storyProvider);
    this.storyMapper = UsageModelFactory.create(storyProvider);
    this.storyFilter = DurationModelFactory.create(storyProvider);
    this.storyLoader = RandomTimeGeneratorFactory.create(storyProvider);
    this.storyUseCase = BedtimeCalculatorProvider.create(profileViewModel, storyLoader);
    // The night record builder combines the four models built on the SeededRandom, the bedtime
    // calculator (clock plus random time generator) and the shared time offset calculator.
    this.storyFetcher = NightRecordBuilderFactory.create(storyRepository, storyCache, storyMapper, storyFilter, storyUseCase, TimeOffsetCalculatorProvider.getInstance());
    // The range simulator also takes the SeededRandom directly and is then scoped.
    this.storyPresenter = DefaultRangeSimulatorFactory.create(storyFetcher, storyProvider);
    this.storyPresenterProvider = DoubleCheck.provider((Provider) storyPresenter);
    // The repository takes the yesterday and start date calculators plus the scoped simulator; the
    // scoped TotalSleepProvider over it becomes chartSourceProvider.
    this.storyAggregator = SleepDataRepositoryFactory.create(navigationHelper, navigationProvider, storyPresenterProvider);
    this.storyAggregatorProvider = DoubleCheck.provider((Provider) storyAggregator);
    this.storyHandler = TotalSleepProviderFactory.create(storyAggregatorProvider);
    this.chartSourceProvider = DoubleCheck.provider((Provider) storyHandler);
    // Both AccountSources meet here: AccountStoreFactory takes the DemoModePreferences, the
    // database-backed presenterProvider and the range-backed chartSourceProvider, and its scoped
    // result feeds the delegate that becomes profileLoaderProvider.
    this.sessionStore = AccountStoreFactory.create(sessionProvider, presenterProvider, chartSourceProvider);
    this.loaderProvider = DoubleCheck.provider((Provider) sessionStore);
    this.profileLoader = TotalSleepSupplierDelegateFactory.create(loaderProvider);
    this.profileLoaderProvider = DoubleCheck.provider((Provider) profileLoader);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // Error resolver built from the ErrorHandlerModule with the parent's Resources and the shared
    // string lookup; only createSettingsModule reads it, after initialize has finished.
    this.localeProvider = DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, resourcesProvider, ErrorStringLookupFactory.getInstance()));
  }

  /**
   * Runs every setter on each call. Scoped values repeat across injections, while the create
   * methods and the two plain constructors yield new objects each time. A parent getter that
   * returns null throws NullPointerException partway through, leaving the earlier setters applied.
   */
  private ProfileFragment injectMembers(ProfileFragment instance) {
    ProfileFragmentInjector.setSessionManager(instance, Preconditions
        .checkNotNull(appContextProvider.getScreenRouter(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentInjector.setProfileProvider(instance, Preconditions
        .checkNotNull(appContextProvider.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentInjector.setSyncStatus(instance, Preconditions
        .checkNotNull(appContextProvider.getSessionProvider(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentInjector.setFormatter(instance, new HoursMinutesFormatter());
    ProfileFragmentInjector.setLocaleFormatter(instance, createLocaleFormatter());
    ProfileFragmentInjector.setLifecycleHelper(instance, analyticsProvider.get());
    ProfileFragmentInjector.setProfileLoader(instance, createProfileLoader());
    ProfileFragmentInjector.setImageLoader(instance, createChartSource());
    ProfileFragmentInjector.setNetworkChecker(instance, createSmartTalkClient());
    ProfileFragmentInjector.setStringResolver(instance, createUnitsFormatter());
    ProfileFragmentInjector.setCpapLinkHelper(instance, new DeviceNameFormatter());
    ProfileFragmentInjector.setDispatcher(instance, Preconditions
        .checkNotNull(appContextProvider.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Private, so it is reached only through ProfileComponentBuilder.build, after the builder has
   * checked its inputs.
   */
  private ProfileComponentImpl(final ProfileComponentBuilder builder) {

    initialize(builder);

  }

  /**
   * Collects the AppComponent and the module instances; the builder exposes no setter for the two
   * modules, so build always creates default ones.
   */
  public static final class ProfileComponentBuilder {
    private CloserModule closerModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private ProfileComponentBuilder() {
    }

    /**
     * Defaults the modules first, then rejects a missing AppComponent: calling build without
     * appComponent(...) throws IllegalStateException naming the AppComponent class. Each build
     * yields a separate component with its own scoped instances.
     */
    public ProfileInjector build() {
      if (closerModule == null) {
      this.closerModule = new CloserModule();
      }
      if (errorHandlerModule == null) {
      this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponentImpl(this);
    }

    public ProfileComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, not later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below exposes one AppComponent getter as a Provider; get calls that getter every
   * time, caches nothing and throws NullPointerException on null. This one returns the logger as a
   * ChannelHolder.
   */
  private static class AnalyticsProvider implements Provider<ChannelHolder> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelHolder get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's Resources to the error handler module.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's screen router, typed as DemoModePreferences.
   */
  private static class SessionProvider implements Provider<DemoModePreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DemoModePreferences get() {
      return Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's session info, typed as Clock.
   */
  private static class SettingsProvider implements Provider<Clock> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's analytics tracker, typed as DeviceHolderSource.
   */
  private static class SmartTalkProvider implements Provider<DeviceHolderSource> {
    private final AppComponent appComponent;

    SmartTalkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's sleep repository as the DatabaseProvider that the DAO factory needs.
   */
  private static class UserProvider implements Provider<DatabaseProvider> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DatabaseProvider get() {
      return Preconditions.checkNotNull(appComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
