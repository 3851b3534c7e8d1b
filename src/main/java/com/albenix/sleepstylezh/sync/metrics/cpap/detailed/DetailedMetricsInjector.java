package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;

import c.c.b.b.a.g_2;
import c.c.b.b.a.v;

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
import com.albenix.sleepstylezh.service.ServiceModule;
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
import com.albenix.smarttalk.transfer.TransferSourceModule;
import com.albenix.smarttalk.device2.TransferSourceProvider;
import com.albenix.smarttalk.device2.UploadItem;

import cpap.sleep.analysis.EntryAggregatorProvider;
import cpap.sleep.analysis.SessionParserProvider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires a DetailedRelayHandler from one AppComponent plus module objects. Instances come only from
 * DetailedMetricsInjectorBuilder.build(), which fills in every module first, so initialize() never
 * receives a null module.
 */
public final class DetailedMetricsInjector implements RelayHandlerInjector {
  private f.a.a_2<WritableStore<RelayInfo>> primaryDataSource;

  private f.a.a_2<ReadableStore<RelayInfo>> secondaryDataSource;

  private PreferencesProvider preferencesProvider;

  private ExecutorProvider executorProvider;

  private f.a.a_2<RetryPolicyFactory> repositoryProvider;

  private f.a.a_2<TransferSource> storeProvider;

  private f.a.a_2<g_2<RelayRequest, UploadItem>> uploadTransformerProvider;

  private f.a.a_2<g_2<UploadItem, UploadItem>> mapperProvider;

  private CpapDataLoaderFactory loaderFactory;

  private f.a.a_2<g_2<UploadItem, LeakSampleSet>> parserProvider;

  private f.a.a_2<g_2<LeakSampleSet, LeakSampleSet>> transformerProvider;

  private InjectorContextProvider contextProvider;

  private ApiClientProvider apiClientProvider;

  private CachedDataStoreFactory uploadHelper;

  private f.a.a_2<FileStorage> queueProvider;

  private f.a.a_2<CachedDataSource> uploadServiceProvider;

  private RepositoryProvider databaseProvider;

  private LeakEntryValuesMapperFactory sessionRepository;

  private LeakEntryWriterFactory syncManager;

  private f.a.a_2<DetailedSyncPipeline> detailedSyncProvider;

  private AppComponent appComponent;

  private f.a.a_2<Service> serviceProvider;

  private f.a.a_2<UploadFileManager> uploaderProvider;

  private EventBusProvider eventBusProvider;

  private f.a.a_2<Closer> notificationProvider;

  private SmartTalkClientProvider smartTalkClientProvider;

  /**
   * The service module (set through setNetworkModule) and the AppComponent must both be given
   * before build(). Every other module is created by default.
   */
  public static DetailedMetricsInjectorBuilder newBuilder() {
    return new DetailedMetricsInjectorBuilder();
  }

  /**
   * Each call creates a new SummaryRelayFactory, RelayStateUpdater and SyncInfoUpdater, so
   * handlers injected by this instance do not share them.
   */
  private SummaryRelayFactory createTransformer() {
    return new SummaryRelayFactory(serviceProvider.get(), new RelayStateUpdater(),
        createNetworkRepository());
  }

  /**
   * As in the other create methods, the clock is read from appComponent on every call, not once at
   * construction.
   */
  private RelayRequestBuilder createSerializer() {
    return new RelayRequestBuilder(new StartTimeResolver(), new ChunkBoundaryCalculator(),
        new RelayUpdateChecker(), d.b.b_2.b(appComponent.clock(), "Cannot return null from a non-@Nullable component method"));
  }

  private ServiceScheduler createLocalStore() {
    return new ServiceScheduler(d.b.b_2.b(appComponent.context(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
  }

  private SyncInfoUpdater createNetworkRepository() {
    return new SyncInfoUpdater(d.b.b_2.b(appComponent.syncTimestampStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters here. Each create() call receives fields assigned on earlier lines, and a field
   * read before its own assignment is passed as null. For example, storeProvider needs
   * repositoryProvider, which in turn needs executorProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DetailedMetricsInjectorBuilder builder) {

    this.appComponent = builder.appComponent;
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.primaryDataSource = d.b.a_2.b(DetailedWriterFactory.create(builder.relayInfoModule, preferencesProvider));
    this.secondaryDataSource = d.b.a_2.b(DetailedReaderFactory.create(builder.relayInfoModule, preferencesProvider));
    this.executorProvider = new ExecutorProvider(builder.appComponent);
    this.repositoryProvider = d.b.a_2.b(RetryPolicyFactoryProvider.create(builder.retryPolicyModule, executorProvider));
    this.storeProvider = d.b.a_2.b(TransferSourceProvider.create(builder.smartTalkServiceModule, repositoryProvider));
    // This and the providers at mapperProvider, parserProvider and transformerProvider are the
    // four pipeline steps: RelayRequest to UploadItem, UploadItem to UploadItem, UploadItem to
    // LeakSampleSet, and LeakSampleSet to LeakSampleSet.
    this.uploadTransformerProvider = d.b.a_2.b(DetailedConverterFactory.create(builder.pipelineModule, storeProvider));
    this.uploaderProvider = d.b.a_2.b(UploadFileManagerFactory.getInstance());
    this.contextProvider = new InjectorContextProvider(builder.appComponent);
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    this.queueProvider = d.b.a_2.b(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextProvider, apiClientProvider));
    // uploadHelper keeps the unwrapped factory, and only uploadServiceProvider wraps it.
    this.uploadHelper = CachedDataStoreFactory.create(uploaderProvider, queueProvider);
    this.uploadServiceProvider = d.b.a_2.b(uploadHelper);
    this.mapperProvider = d.b.a_2.b(DetailedUploadMapperFactory.create(builder.pipelineModule, uploadServiceProvider));
    // loaderFactory is passed on directly, not wrapped like most providers here, and each get() on
    // it builds a new CpapDataLoader.
    this.loaderFactory = CpapDataLoaderFactory.create(SessionParserProvider.getInstance(), EntryAggregatorProvider.getInstance(), apiClientProvider);
    this.parserProvider = d.b.a_2.b(DetailedDecoderFactory.create(builder.pipelineModule, loaderFactory));
    this.databaseProvider = new RepositoryProvider(builder.appComponent);
    this.sessionRepository = LeakEntryValuesMapperFactory.create(TimeConverterFactory.getInstance());
    this.syncManager = LeakEntryWriterFactory.create(databaseProvider, sessionRepository, apiClientProvider);
    this.transformerProvider = d.b.a_2.b(PipelineStepFactory.create(builder.pipelineModule, syncManager));
    // The four step providers are passed in pipeline order, with each one's output type being the
    // next one's input type.
    this.detailedSyncProvider = d.b.a_2.b(DetailedRelayPipelineFactory.create(builder.relayModule, uploadTransformerProvider, mapperProvider, parserProvider, transformerProvider));
    this.serviceProvider = d.b.a_2.b(ServiceProviderFactory.create(builder.serviceModule));
    this.eventBusProvider = new EventBusProvider(builder.appComponent);
    this.smartTalkClientProvider = new SmartTalkClientProvider(builder.appComponent);
    // This must stay after eventBusProvider and smartTalkClientProvider, since it takes both.
    this.notificationProvider = d.b.a_2.b(CloserFactory.create(builder.closerModule, eventBusProvider, smartTalkClientProvider));
  }

  /**
   * Fills nine handler fields. The deviceHolder() given to setSettingsStore here also reaches
   * notificationProvider through SmartTalkClientProvider. The last four values come from the
   * create methods and are built fresh on every call.
   */
  private DetailedRelayHandler injectMembers(DetailedRelayHandler instance) {
    RelayHandlerFieldInjector.setSettingsStore(instance, d.b.b_2.b(appComponent.deviceHolder(), "Cannot return null from a non-@Nullable component method"));
    RelayHandlerFieldInjector.setChunkListProvider(instance, d.b.b_2.b(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method"));
    RelayHandlerFieldInjector.setResultSink(instance, primaryDataSource.get());
    RelayHandlerFieldInjector.setResultProvider(instance, secondaryDataSource.get());
    RelayHandlerFieldInjector.setRelayPipeline(instance, detailedSyncProvider.get());
    RelayHandlerFieldInjector.setRelayController(instance, createLocalStore());
    RelayHandlerFieldInjector.setRequestBuilder(instance, createSerializer());
    RelayHandlerFieldInjector.setRequestFactory(instance, createTransformer());
    RelayHandlerFieldInjector.setSubscription(instance, notificationProvider.get());
    return instance;
  }

  /**
   * The handler is filled in place, and nothing is returned to the caller.
   */
  @Override
  public void injectRelayHandler(DetailedRelayHandler handler) {
    injectMembers(handler);
  }

  private DetailedMetricsInjector(DetailedMetricsInjectorBuilder builder) {
    initialize(builder);
  }

  /**
   * Only serviceModule and appComponent have setters, so every other module is always
   * default-constructed in build().
   */
  public static final class DetailedMetricsInjectorBuilder {
    private RelayInfoModule relayInfoModule;

    private DetailedRelayModule relayModule;

    private PipelineModule pipelineModule;

    private TransferSourceModule smartTalkServiceModule;

    private RetryPolicyModule retryPolicyModule;

    private FileStorageModule fileStorageModule;

    private ServiceModule serviceModule;

    private CloserModule closerModule;

    private AppComponent appComponent;

    private DetailedMetricsInjectorBuilder() {
    }

    /**
     * If the service module or AppComponent is missing, build() throws IllegalStateException
     * naming that class, and no injector is created.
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
        this.smartTalkServiceModule = new TransferSourceModule();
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

    public DetailedMetricsInjectorBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = d.b.b_2.a(appComponent);
      return this;
    }

    /**
     * This stores the ServiceModule, which is one of the two values build() requires.
     */
    public DetailedMetricsInjectorBuilder setNetworkModule(ServiceModule networkModule) {
      this.serviceModule = d.b.b_2.a(networkModule);
      return this;
    }
  }

  /**
   * This and the provider classes below keep the AppComponent and read the value from it on every
   * get(), not once at construction.
   */
  private static class PreferencesProvider implements f.a.a_2<android.content.SharedPreferences> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return d.b.b_2.b(appComponent.preferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorProvider implements f.a.a_2<ScheduledExecutorService> {
    private final AppComponent appComponent;

    ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return d.b.b_2.b(appComponent.scheduledExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InjectorContextProvider implements f.a.a_2<Context> {
    private final AppComponent appComponent;

    InjectorContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return d.b.b_2.b(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delivers appComponent.executor(), typed v. The file storage, data loader and leak entry writer
   * factories all receive it.
   */
  private static class ApiClientProvider implements f.a.a_2<v> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public v get() {
      return d.b.b_2.b(appComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements f.a.a_2<DatabaseProvider> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DatabaseProvider get() {
      return d.b.b_2.b(appComponent.database(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventBusProvider implements f.a.a_2<ChannelHolder> {
    private final AppComponent appComponent;

    EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelHolder get() {
      return d.b.b_2.b(appComponent.channelHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the same deviceHolder() that injectMembers passes to setSettingsStore.
   */
  private static class SmartTalkClientProvider implements f.a.a_2<DeviceHolderSource> {
    private final AppComponent appComponent;

    SmartTalkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return d.b.b_2.b(appComponent.deviceHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
