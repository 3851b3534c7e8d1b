/*
 * Wires together everything a SummaryRelayHandler needs and fills those fields in through inject.
 * The builder takes an app component and a network module and supplies every other module itself.
 * The constructor then runs initialize once, which chains factories into providers: preferences
 * feed the relay-info stores, the scheduled executor feeds retry policy and then the transfer
 * source, and file storage and the upload manager feed the upload mapper. Record sets and a clock
 * feed summary building, and day-session writing feeds the summary mapper, all joining in the
 * relayer provider. Each inject call mixes cached provider results with helpers built fresh for
 * that call.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.database.DayEntryValuesMapperFactory;
import com.albenix.sleepstylezh.database.DaySessionWriterFactory;
import com.albenix.sleepstylezh.database.SessionWriter;
import com.albenix.sleepstylezh.database.SessionWriterFactory;
import com.albenix.sleepstylezh.database.SessionWriterModule;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyFactoryProvider;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.SummaryReaderFactory;
import com.albenix.sleepstylezh.storage.SummaryWriterFactory;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceProviderFactory;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.service.summary.relay.ChunkBoundaryCalculator;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.RelayStateUpdater;
import com.albenix.sleepstylezh.service.summary.relay.RelayUpdateChecker;
import com.albenix.sleepstylezh.service.summary.relay.StartTimeResolver;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataStoreFactory;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManager;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManagerFactory;
import com.albenix.smarttalk.device2.ChannelProvider;
import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.UploadItem;
import com.google.common.util.concurrent.AsyncFunction;

import cpap.sleep.analysis.PressureRecord;
import cpap.sleep.analysis.RecordParserProvider;
import cpap.sleep.analysis.RecordSet;
import cpap.sleep.analysis.RecordSetProvider;
import cpap.sleep.analysis.SleepStatisticsProvider;
import cpap.sleep.analysis.SummaryBuilderProvider;
import cpap.sleep.analysis.SummaryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Fields are assigned only in initialize during construction. One instance can therefore inject
 * any number of handlers, and each of them shares the cached provider results.
 */
public final class DaggerSummaryComponent implements SummaryRelayHandlerInjector {
  /**
   * Read directly by injectMembers and the create helpers. Each call goes back to this component,
   * so those results are not cached here.
   */
  private com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

  /**
   * Shared by both relay-info store factories, so the read and write stores are built from the
   * same SharedPreferences source.
   */
  private SharedPreferencesProvider sharedPreferencesProvider;

  private Provider<WritableStore<RelayInfo>> dataSourceProvider;

  private Provider<ReadableStore<RelayInfo>> secondaryDataSourceProvider;

  private ExecutorServiceProvider executorServiceProvider;

  /**
   * Holds the RetryPolicyFactory built from the scheduled executor. cloudClientProvider is created
   * from it, so it must be assigned first.
   */
  private Provider<RetryPolicyFactory> summaryRepositoryProvider;

  private Provider<TransferSource> cloudClientProvider;

  private Provider<AsyncFunction<com.albenix.sleepstylezh.service.summary.relay.RelayRequest, UploadItem>> summaryFetcherProvider;

  private Provider<UploadFileManager> uploadManagerProvider;

  private ContextProvider contextProvider;

  /**
   * Supplies the ListeningExecutorService returned by getAdManager. File storage, the summary
   * provider and the day session writer factory all share it.
   */
  private CoreProvider schedulerProvider;

  private Provider<FileStorage> cloudSyncProvider;

  /**
   * Kept unwrapped so it can be handed to DoubleCheck below as the source for uploadProvider.
   */
  private CachedDataStoreFactory uploadSyncer;

  private Provider<CachedDataSource> uploadProvider;

  private Provider<AsyncFunction<UploadItem, UploadItem>> uploadMapperProvider;

  private Provider<RecordSet<PressureRecord>> jobQueueProvider;

  private ConfigProvider configProvider;

  /**
   * Unlike most providers here, it is not wrapped in DoubleCheck, so nothing is cached at this
   * level.
   */
  private cpap.sleep.analysis.SummaryBuilderProvider jobScheduler;

  private Provider<SummaryFetcher2> summaryStoreProvider;

  private Provider<SummaryQueryFactory> summaryFactoryProvider;

  private DependencyProvider settingsProvider;

  /**
   * Also unwrapped; it is used only as an input to daySessionWriterFactory.
   */
  private DayEntryValuesMapperFactory preferenceStore;

  private DaySessionWriterFactory daySessionWriterFactory;

  private EventDispatcherProvider eventDispatcherProvider;

  private Provider<SessionWriter> summaryRepoProvider;

  private Provider<AsyncFunction<SleepSummarySet, SleepSummarySet>> summaryRequestProvider;

  /**
   * The point where the request, upload, summary query and summary mapping providers are combined
   * into one relayer.
   */
  private Provider<SummaryRelayer> relayController;

  private Provider<Service> service;

  private Provider<NotificationManager> notificationManager;

  /**
   * The caller must set both the network module and the app component before build, or build
   * throws IllegalStateException.
   */
  public static SummaryComponentBuilder builder() {
    return new SummaryComponentBuilder();
  }

  /**
   * Assignment order matters because each factory receives whatever provider objects the fields
   * hold at that moment, so a field read before its assignment would pass null. For example,
   * cloudClientProvider must follow summaryRepositoryProvider, and relayController must follow all
   * four providers it combines. DoubleCheck.provider keeps the first get result and returns it on
   * later calls, so each wrapped object exists at most once per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SummaryComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.dataSourceProvider =
        DoubleCheck.provider(
            SummaryWriterFactory.create(builder.repositoryModule, sharedPreferencesProvider));
    this.secondaryDataSourceProvider =
        DoubleCheck.provider(
            SummaryReaderFactory.create(builder.repositoryModule, sharedPreferencesProvider));
    this.executorServiceProvider = new ExecutorServiceProvider(builder.appComponent);
    this.summaryRepositoryProvider =
        DoubleCheck.provider(
            RetryPolicyFactoryProvider.create(builder.databaseModule, executorServiceProvider));
    this.cloudClientProvider =
        DoubleCheck.provider(
            ChannelProvider.create(builder.cloudModule, summaryRepositoryProvider));
    this.summaryFetcherProvider =
        DoubleCheck.provider(
            RequestMapperFactory.create(builder.storageModule, cloudClientProvider));
    this.uploadManagerProvider =
        DoubleCheck.provider(UploadFileManagerFactory.getInstance());
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.schedulerProvider = new CoreProvider(builder.appComponent);
    this.cloudSyncProvider =
        DoubleCheck.provider(
            FileStorageModule_ProvideFactory.create(
                builder.uploadModule, contextProvider, schedulerProvider));
    this.uploadSyncer =
        CachedDataStoreFactory.create(this.uploadManagerProvider, this.cloudSyncProvider);
    // The factory is cast through the raw Provider type to serve as Provider<CachedDataSource>.
    // That raw conversion is why initialize suppresses unchecked warnings.
    this.uploadProvider = DoubleCheck.provider((Provider) this.uploadSyncer);
    this.uploadMapperProvider =
        DoubleCheck.provider(
            UploadMapperFactory.create(builder.storageModule, this.uploadProvider));
    this.jobQueueProvider =
        DoubleCheck.provider(RecordSetProvider.create(builder.jobModule));
    this.configProvider = new ConfigProvider(builder.appComponent);
    // Combines the cached record set provider, the statistics provider instance and the clock from
    // ConfigProvider.
    this.jobScheduler =
        SummaryBuilderProvider.create(
            this.jobQueueProvider,
            SleepStatisticsProvider.getInstance(),
            this.configProvider);
    // Receives both jobScheduler and the same jobQueueProvider that jobScheduler already uses.
    // Summary building and summary fetching therefore see one cached record set.
    this.summaryStoreProvider =
        DoubleCheck.provider(
            SummaryProvider.create(
                builder.jobModule,
                RecordParserProvider.getInstance(),
                jobScheduler,
                jobQueueProvider,
                schedulerProvider));
    this.summaryFactoryProvider =
        DoubleCheck.provider(
            SummaryProcessorFactory.create(builder.storageModule, this.summaryStoreProvider));
    this.settingsProvider = new DependencyProvider(builder.appComponent);
    this.preferenceStore =
        DayEntryValuesMapperFactory.create(TimeConverterFactory.getInstance());
    // Assembles the day session writer from the database provider, the time-converting mapper and
    // the shared executor. Its result feeds summaryRepoProvider below.
    this.daySessionWriterFactory =
        DaySessionWriterFactory.create(
            this.settingsProvider, this.preferenceStore, this.schedulerProvider);
    this.eventDispatcherProvider = new EventDispatcherProvider(builder.appComponent);
    this.summaryRepoProvider =
        DoubleCheck.provider(
            SessionWriterFactory.create(
                builder.sessionModule,
                this.daySessionWriterFactory,
                this.eventDispatcherProvider));
    this.summaryRequestProvider =
        DoubleCheck.provider(
            SummaryMapperFactory.create(builder.storageModule, this.summaryRepoProvider));
    // Must come after summaryFetcherProvider, uploadMapperProvider, summaryFactoryProvider and
    // summaryRequestProvider are assigned, since it captures each of them here.
    this.relayController =
        DoubleCheck.provider(
            RelayerFactory.create(
                builder.preferencesModule,
                summaryFetcherProvider,
                uploadMapperProvider,
                summaryFactoryProvider,
                summaryRequestProvider));
    this.service =
        DoubleCheck.provider(ServiceProviderFactory.create(builder.networkModule));
    this.notificationManager =
        DoubleCheck.provider(NotificationManagerFactory.create(builder.summaryModule, contextProvider));
  }

  /**
   * Sets eleven handler fields in a fixed sequence. The first two come straight from the app
   * component and throw NullPointerException if it returns null. The next three are cached
   * provider results, so every handler injected by one component shares the same stores and
   * relayer. The last six are built fresh by the create helpers on each call.
   */
  private SummaryRelayHandler injectMembers(SummaryRelayHandler instance) {
    RelayHandlerInjections.setSessionProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAnalyticsTracker(),
            "Cannot return null from a non-@Nullable component method"));
    RelayHandlerInjections.setSummaryProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUserProvider(),
            "Cannot return null from a non-@Nullable component method"));
    RelayHandlerInjections.setSummaryStore(instance, dataSourceProvider.get());
    RelayHandlerInjections.setSummaryDownloadProvider(instance, secondaryDataSourceProvider.get());
    RelayHandlerInjections.setSummaryRelayerProvider(instance, relayController.get());
    RelayHandlerInjections.setRequestBuilder(instance, createDataMapper());
    // createHttpClient calls createApiClient itself. As a result, the relay factory and the
    // setSettings call below receive two separate SyncInfoUpdater instances.
    RelayHandlerInjections.setSummaryRelayer(instance, createHttpClient());
    RelayHandlerInjections.setRelayFailureHandler(instance, createNetworkMonitor());
    RelayHandlerInjections.setDateSource(instance, createStorage());
    // A new notifier is built per inject, but all of them wrap the same cached
    // NotificationManager.
    RelayHandlerInjections.setRelayFinisher(instance, createNotifier());
    RelayHandlerInjections.setSettings(instance, createApiClient());
    return instance;
  }

  /**
   * Each call constructs a SummaryNotifier, whose constructor registers the notification channel.
   * Every inject therefore registers it again on API 26 and above.
   */
  private SummaryNotifier createNotifier() {
    return new SummaryNotifier(
            Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), notificationManager.get());
  }

  /**
   * Combines the cached Service, a fresh RelayStateUpdater and a fresh SyncInfoUpdater from
   * createApiClient.
   */
  private SummaryRelayFactory createHttpClient() {
    return new SummaryRelayFactory(
            service.get(), new RelayStateUpdater(), createApiClient());
  }

  /**
   * Builds the request builder from new start-time, chunk-boundary and update-check helpers. It
   * also passes the getSessionInfo object, which is the same one ConfigProvider hands out as the
   * Clock.
   */
  private RelayRequestBuilder createDataMapper() {
    return new RelayRequestBuilder(
            new StartTimeResolver(),
            new ChunkBoundaryCalculator(),
            new RelayUpdateChecker(),
            Preconditions.checkNotNull(
                appComponent.getSessionInfo(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the same getSessionInfo object as createDataMapper and ConfigProvider.
   */
  private LogicalDayResolver createStorage() {
    return new LogicalDayResolver(
            Preconditions.checkNotNull(
                appComponent.getSessionInfo(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the app context with a new ServiceRegistry, so no registry state is shared between
   * injected handlers.
   */
  private ServiceScheduler createNetworkMonitor() {
    return new ServiceScheduler(
            Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new com.albenix.sleepstylezh.services.ServiceRegistry());
  }

  private SyncInfoUpdater createApiClient() {
    return new SyncInfoUpdater(
            Preconditions.checkNotNull(
                appComponent.getConfigProvider(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reachable only through build, which has already filled or rejected every module, so initialize
   * never reads a null module.
   */
  private DaggerSummaryComponent(SummaryComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The handler is modified in place; the instance returned by injectMembers is ignored.
   */
  @Override
  public void inject(SummaryRelayHandler telemetryRelayHandler) {
    injectMembers(telemetryRelayHandler);
  }

  public static final class SummaryComponentBuilder {
    private com.albenix.sleepstylezh.storage.RelayInfoModule repositoryModule;

    private RelayerModule preferencesModule;

    private SummaryModule storageModule;

    private com.albenix.smarttalk.device2.ServiceModule cloudModule;

    private com.albenix.sleepstylezh.retry.RetryPolicyModule databaseModule;

    private com.albenix.sleepstylezh.l.f.filestore.FileStorageModule uploadModule;

    private cpap.sleep.analysis.SummaryFactory jobModule;

    private com.albenix.sleepstylezh.database.SessionWriterModule sessionModule;

    private com.albenix.sleepstylezh.services.ServiceModule networkModule;

    private NotificationModule summaryModule;

    private com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    private SummaryComponentBuilder() {}

    public SummaryComponentBuilder setNetworkModule(com.albenix.sleepstylezh.services.ServiceModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public SummaryComponentBuilder setAppComponent(com.albenix.sleepstylezh.stories.base.AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fills each unset module with a default instance, except the network module and the app
     * component, which throw IllegalStateException when missing. Only those two have setters, so
     * every other module is always the default one. The checks run in field order, so a missing
     * network module is reported before a missing app component.
     */
    public SummaryRelayHandlerInjector build() {
      if (repositoryModule == null) {
        this.repositoryModule = new com.albenix.sleepstylezh.storage.RelayInfoModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new RelayerModule();
      }
      if (storageModule == null) {
        this.storageModule = new SummaryModule();
      }
      if (cloudModule == null) {
        this.cloudModule = new com.albenix.smarttalk.device2.ServiceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new com.albenix.sleepstylezh.retry.RetryPolicyModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new FileStorageModule();
      }
      if (jobModule == null) {
        this.jobModule = new cpap.sleep.analysis.SummaryFactory();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionWriterModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (summaryModule == null) {
        this.summaryModule = new NotificationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.albenix.sleepstylezh.stories.base.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSummaryComponent(this);
    }
  }

  /**
   * Adapts the app component to a Provider by reading getAdManager on every get. It caches
   * nothing, so caching comes only from the DoubleCheck wrappers that consume it.
   */
  private static class CoreProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    CoreProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return Preconditions.checkNotNull(
          appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the retry policy factory. Each get reads getScheduledExecutor again and throws
   * NullPointerException on null.
   */
  private static class ExecutorServiceProvider implements Provider<ScheduledExecutorService> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    ExecutorServiceProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public ScheduledExecutorService get() {
      return Preconditions.checkNotNull(
          appComponent.getScheduledExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependencyProvider implements Provider<com.albenix.sleepstylezh.database.DatabaseProvider> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    DependencyProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public com.albenix.sleepstylezh.database.DatabaseProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getSleepRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the getSessionInfo object typed as a Clock for summary building.
   */
  private static class ConfigProvider implements Provider<com.albenix.sleepstylezh.i.settings.Clock> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    ConfigProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public com.albenix.sleepstylezh.i.settings.Clock get() {
      return Preconditions.checkNotNull(
          appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by file storage and the notification manager factory. It reads the context anew on each
   * get.
   */
  private static class ContextProvider implements Provider<Context> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    ContextProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of preferences for both relay-info stores. Nothing is cached here.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    SharedPreferencesProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the session writer factory and read from the app component on each get.
   */
  private static class EventDispatcherProvider implements Provider<EventDispatcher> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    EventDispatcherProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public EventDispatcher get() {
      return Preconditions.checkNotNull(
          appComponent.getEventDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
