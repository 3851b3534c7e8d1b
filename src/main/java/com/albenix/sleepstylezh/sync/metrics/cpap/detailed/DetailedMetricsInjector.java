/*
 * Wires a DetailedRelayHandler with its collaborators by building a provider graph from an
 * AppComponent and a set of modules. The builder fills in default modules and requires a
 * ServiceModule and an AppComponent. The private constructor then runs initialize, which creates
 * each provider in dependency order and wraps most of them with DoubleCheck, so each value is
 * built once and then shared. injectRelayHandler copies values from that graph onto the handler,
 * mixing shared values with a few objects made fresh on each call. The small nested providers at
 * the end each forward one AppComponent getter and reject a null result.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyFactoryProvider;
import com.albenix.sleepstylezh.retry.RetryPolicyModule;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.LeakEntryValuesMapperFactory;
import com.albenix.sleepstylezh.database.LeakEntryWriterFactory;
import com.albenix.sleepstylezh.database.TimeConverterFactory;
import com.albenix.sleepstylezh.storage.DetailedReaderFactory;
import com.albenix.sleepstylezh.storage.DetailedWriterFactory;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.RelayInfoModule;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceProviderFactory;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.service.summary.relay.ChunkBoundaryCalculator;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequest;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.RelayStateUpdater;
import com.albenix.sleepstylezh.service.summary.relay.RelayUpdateChecker;
import com.albenix.sleepstylezh.service.summary.relay.StartTimeResolver;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataStoreFactory;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManagerFactory;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManager;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.TransferSource;
import com.albenix.smarttalk.device2.TransferSourceProvider;
import com.albenix.smarttalk.device2.UploadItem;

import cpap.sleep.analysis.EntryAggregatorProvider;
import cpap.sleep.analysis.SessionParserProvider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One injector holds one set of memoized providers. Two handlers injected through the same
 * injector therefore share the pipeline, the RelayInfo stores and the subscription, while handlers
 * from separate injectors do not.
 */
public final class DetailedMetricsInjector implements RelayHandlerInjector {
  private javax.inject.Provider<WritableStore<RelayInfo>> primaryDataSource;

  private javax.inject.Provider<ReadableStore<RelayInfo>> secondaryDataSource;

  private PreferencesProvider preferencesProvider;

  private ExecutorProvider executorProvider;

  private javax.inject.Provider<RetryPolicyFactory> repositoryProvider;

  private javax.inject.Provider<TransferSource> storeProvider;

  private javax.inject.Provider<AsyncFunction<RelayRequest, UploadItem>> uploadTransformerProvider;

  private javax.inject.Provider<AsyncFunction<UploadItem, UploadItem>> mapperProvider;

  /**
   * Caches nothing itself, so any caller of its get receives a new CpapDataLoader.
   */
  private CpapDataLoaderFactory loaderFactory;

  private javax.inject.Provider<AsyncFunction<UploadItem, LeakSampleSet>> parserProvider;

  private javax.inject.Provider<AsyncFunction<LeakSampleSet, LeakSampleSet>> transformerProvider;

  private InjectorContextProvider contextProvider;

  private ApiClientProvider apiClientProvider;

  private CachedDataStoreFactory uploadHelper;

  private javax.inject.Provider<FileStorage> queueProvider;

  private javax.inject.Provider<CachedDataSource> uploadServiceProvider;

  private RepositoryProvider databaseProvider;

  private LeakEntryValuesMapperFactory sessionRepository;

  /**
   * Factory for the LeakEntryWriter that the final pipeline step receives through
   * PipelineStepFactory. It draws on the database, value mapper and executor providers passed to
   * it in initialize.
   */
  private LeakEntryWriterFactory syncManager;

  /**
   * Memoized pipeline whose four steps are the four AsyncFunction providers above, matched to the
   * DetailedSyncPipeline constructor by input and output type.
   */
  private javax.inject.Provider<DetailedSyncPipeline> detailedSyncProvider;

  private AppComponent appComponent;

  private javax.inject.Provider<Service> serviceProvider;

  private javax.inject.Provider<UploadFileManager> uploaderProvider;

  private EventBusProvider eventBusProvider;

  private javax.inject.Provider<Closer> notificationProvider;

  private SmartTalkClientProvider smartTalkClientProvider;

  /**
   * Callers must set both the AppComponent and the ServiceModule before build, or build throws
   * IllegalStateException.
   */
  public static DetailedMetricsInjectorBuilder newBuilder() {
    return new DetailedMetricsInjectorBuilder();
  }

  /**
   * Builds a new SummaryRelayFactory on every call. Only the Service it receives is memoized; the
   * state updater and the SyncInfoUpdater are fresh each time.
   */
  private SummaryRelayFactory createTransformer() {
    return new SummaryRelayFactory(serviceProvider.get(), new RelayStateUpdater(),
        createNetworkRepository());
  }

  /**
   * Builds a fresh request builder on each call from three new helpers plus the component's
   * session info. A null session info throws NullPointerException with the given message.
   */
  private RelayRequestBuilder createSerializer() {
    return new RelayRequestBuilder(new StartTimeResolver(), new ChunkBoundaryCalculator(),
        new RelayUpdateChecker(), dagger.internal.Preconditions.checkNotNull(appComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh scheduler on each call from the component's Context and a new ServiceRegistry.
   */
  private ServiceScheduler createLocalStore() {
    return new ServiceScheduler(dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
  }

  /**
   * Called only from createTransformer, so each SummaryRelayFactory gets its own SyncInfoUpdater.
   */
  private SyncInfoUpdater createNetworkRepository() {
    return new SyncInfoUpdater(dagger.internal.Preconditions.checkNotNull(appComponent.getConfigProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The order of these assignments matters: each factory receives the provider fields set above it
   * as arguments at call time, so moving a line above one of its inputs would pass null into that
   * factory. DoubleCheck.provider memoizes: the first get builds the value and later gets return
   * the same instance, one per injector. The unwrapped AppComponent adapters and loaderFactory run
   * their code on every get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DetailedMetricsInjectorBuilder builder) {

    this.appComponent = builder.appComponent;
    // Adapter read by both RelayInfo stores below; it fetches the preferences from the
    // AppComponent on each get.
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    // Writer and reader are built from the same module and preferences adapter, and each is
    // memoized separately.
    this.primaryDataSource = dagger.internal.DoubleCheck.provider(DetailedWriterFactory.create(builder.relayInfoModule, preferencesProvider));
    this.secondaryDataSource = dagger.internal.DoubleCheck.provider(DetailedReaderFactory.create(builder.relayInfoModule, preferencesProvider));
    this.executorProvider = new ExecutorProvider(builder.appComponent);
    // A chain starts here. The executor adapter feeds the retry policy factory, which feeds the
    // TransferSource, which feeds the first pipeline step (RelayRequest to UploadItem).
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(RetryPolicyFactoryProvider.create(builder.retryPolicyModule, executorProvider));
    this.storeProvider = dagger.internal.DoubleCheck.provider(TransferSourceProvider.create(builder.smartTalkServiceModule, repositoryProvider));
    this.uploadTransformerProvider = dagger.internal.DoubleCheck.provider(DetailedConverterFactory.create(builder.pipelineModule, storeProvider));
    // Memoized UploadFileManager; together with queueProvider it backs the CachedDataSource used
    // by the second step.
    this.uploaderProvider = dagger.internal.DoubleCheck.provider(UploadFileManagerFactory.getInstance());
    this.contextProvider = new InjectorContextProvider(builder.appComponent);
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    // File storage depends on both the Context adapter and the executor adapter, so both must be
    // created first.
    this.queueProvider = dagger.internal.DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextProvider, apiClientProvider));
    this.uploadHelper = CachedDataStoreFactory.create(uploaderProvider, queueProvider);
    // uploadHelper is wrapped through a raw Provider cast, so uploadServiceProvider hands out a
    // single shared CachedDataSource.
    this.uploadServiceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) uploadHelper);
    this.mapperProvider = dagger.internal.DoubleCheck.provider(DetailedUploadMapperFactory.create(builder.pipelineModule, uploadServiceProvider));
    // The loader runs on the executor from ApiClientProvider, the same adapter used by file
    // storage and the leak writer.
    this.loaderFactory = CpapDataLoaderFactory.create(SessionParserProvider.getInstance(), EntryAggregatorProvider.getInstance(), apiClientProvider);
    // Third step (UploadItem to LeakSampleSet), built over the loader factory.
    this.parserProvider = dagger.internal.DoubleCheck.provider(DetailedDecoderFactory.create(builder.pipelineModule, loaderFactory));
    this.databaseProvider = new RepositoryProvider(builder.appComponent);
    this.sessionRepository = LeakEntryValuesMapperFactory.create(TimeConverterFactory.getInstance());
    // The writer draws the database from databaseProvider, converts values through
    // sessionRepository and uses the shared executor adapter.
    this.syncManager = LeakEntryWriterFactory.create(databaseProvider, sessionRepository, apiClientProvider);
    // Final step (LeakSampleSet to LeakSampleSet), built by PipelineStepFactory from
    // PipelineModule.provideRecordsStep.
    this.transformerProvider = dagger.internal.DoubleCheck.provider(PipelineStepFactory.create(builder.pipelineModule, syncManager));
    // Must come after all four step providers, which are passed in pipeline order.
    this.detailedSyncProvider = dagger.internal.DoubleCheck.provider(DetailedRelayPipelineFactory.create(builder.relayModule, uploadTransformerProvider, mapperProvider, parserProvider, transformerProvider));
    // Fed only by the ServiceModule that build requires; its Service is used by createTransformer.
    this.serviceProvider = dagger.internal.DoubleCheck.provider(ServiceProviderFactory.create(builder.serviceModule));
    this.eventBusProvider = new EventBusProvider(builder.appComponent);
    this.smartTalkClientProvider = new SmartTalkClientProvider(builder.appComponent);
    // Closer built from the logger-backed ChannelHolder and the DeviceHolderSource adapter, and
    // memoized so every handler gets the same one.
    this.notificationProvider = dagger.internal.DoubleCheck.provider(CloserFactory.create(builder.closerModule, eventBusProvider, smartTalkClientProvider));
  }

  /**
   * Fills nine handler fields. The memoized values (result sink, result provider, pipeline,
   * subscription) are shared across handlers. The controller, request builder and request factory
   * are built anew on each call. The two component values are fetched on each call and rejected
   * with NullPointerException if null. A failure part-way leaves the earlier fields already set.
   */
  private DetailedRelayHandler injectMembers(DetailedRelayHandler instance) {
    // The settings store and the SmartTalk client adapter both come from getAnalyticsTracker.
    RelayHandlerFieldInjector.setSettingsStore(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    RelayHandlerFieldInjector.setChunkListProvider(instance, dagger.internal.Preconditions.checkNotNull(appComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    RelayHandlerFieldInjector.setResultSink(instance, primaryDataSource.get());
    RelayHandlerFieldInjector.setResultProvider(instance, secondaryDataSource.get());
    RelayHandlerFieldInjector.setRelayPipeline(instance, detailedSyncProvider.get());
    RelayHandlerFieldInjector.setRelayController(instance, createLocalStore());
    RelayHandlerFieldInjector.setRequestBuilder(instance, createSerializer());
    RelayHandlerFieldInjector.setRequestFactory(instance, createTransformer());
    RelayHandlerFieldInjector.setSubscription(instance, notificationProvider.get());
    return instance;
  }

  @Override
  public void injectRelayHandler(DetailedRelayHandler handler) {
    injectMembers(handler);
  }

  /**
   * Private, so injectors come only from the builder after its checks have passed.
   */
  private DetailedMetricsInjector(DetailedMetricsInjectorBuilder builder) {
    initialize(builder);
  }

  /**
   * Holds modules until build. Only the AppComponent and the ServiceModule have setters, so every
   * other module becomes a fresh default instance.
   */
  public static final class DetailedMetricsInjectorBuilder {
    private RelayInfoModule relayInfoModule;

    private DetailedRelayModule relayModule;

    private PipelineModule pipelineModule;

    private com.albenix.smarttalk.device2.ServiceModule smartTalkServiceModule;

    private RetryPolicyModule retryPolicyModule;

    private FileStorageModule fileStorageModule;

    private ServiceModule serviceModule;

    private CloserModule closerModule;

    private AppComponent appComponent;

    private DetailedMetricsInjectorBuilder() {
    }

    /**
     * The checks run in field order, so with both required parts missing, the ServiceModule error
     * is thrown first. Calling build twice yields two injectors with separate memoized graphs that
     * share the same module instances.
     */
    public RelayHandlerInjector build() {
      if (relayInfoModule == null) {
        this.relayInfoModule = new RelayInfoModule();
      }
      if (relayModule == null) {
        this.relayModule = new DetailedRelayModule();
      }
      if (pipelineModule == null) {
        this.pipelineModule = new PipelineModule();
      }
      if (smartTalkServiceModule == null) {
        this.smartTalkServiceModule = new com.albenix.smarttalk.device2.ServiceModule();
      }
      if (retryPolicyModule == null) {
        this.retryPolicyModule = new RetryPolicyModule();
      }
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (closerModule == null) {
        this.closerModule = new CloserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DetailedMetricsInjector(this);
    }

    /**
     * Null is rejected at once with NullPointerException, not later at build.
     */
    public DetailedMetricsInjectorBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the ServiceModule; build fails without it.
     */
    public DetailedMetricsInjectorBuilder setNetworkModule(ServiceModule networkModule) {
      this.serviceModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Each adapter below keeps the AppComponent and calls one getter on every get, with no caching.
   * A null result throws NullPointerException carrying the message.
   */
  private static class PreferencesProvider implements javax.inject.Provider<android.content.SharedPreferences> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the retry policy factory.
   */
  private static class ExecutorProvider implements javax.inject.Provider<ScheduledExecutorService> {
    private final AppComponent appComponent;

    ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getScheduledExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds file storage.
   */
  private static class InjectorContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    InjectorContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the ListeningExecutorService from getAdManager; shared by the CPAP loader, file storage
   * and the leak writer.
   */
  private static class ApiClientProvider implements javax.inject.Provider<ListeningExecutorService> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ListeningExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the leak entry writer.
   */
  private static class RepositoryProvider implements javax.inject.Provider<DatabaseProvider> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DatabaseProvider get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getLogger as the ChannelHolder for the Closer.
   */
  private static class EventBusProvider implements javax.inject.Provider<ChannelHolder> {
    private final AppComponent appComponent;

    EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelHolder get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the same getAnalyticsTracker value that injectMembers sets as the settings store.
   */
  private static class SmartTalkClientProvider implements javax.inject.Provider<DeviceHolderSource> {
    private final AppComponent appComponent;

    SmartTalkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
