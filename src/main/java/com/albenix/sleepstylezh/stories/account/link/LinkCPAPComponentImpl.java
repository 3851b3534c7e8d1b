/*
 * Builds the objects that LinkCPAPActivity needs and hands them to it. The Builder takes a
 * required AppComponent and creates default modules, and the private constructor runs initialize()
 * once to wire every Provider. inject() then writes fifteen dependencies into the activity through
 * LinkCPAPActivityInjector2 setters. Providers wrapped in DoubleCheck create their object once per
 * component, so every activity injected by the same component shares it. The create* helpers build
 * new objects on each injection. In initialize() each factory captures the provider fields it is
 * given, so a provider must be assigned before any factory that takes it.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import app.accessory.AccessoryConnection;
import app.accessory.ChannelHolder;
import app.accessory.AccessoryServiceWrapperFactory;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;
import app.accessory.ConnectionFactory;
import app.accessory.ConnectionModule;
import app.accessory.DeviceFilterFactory;
import app.accessory.ServiceWrapperModule;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.database.DatabaseInitializerFactory;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.DetailedWriterFactory;
import com.albenix.sleepstylezh.storage.RelayInfoModule;
import com.albenix.sleepstylezh.storage.SummaryWriterFactory;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.ErrorMessageResolver;
import com.albenix.sleepstylezh.data.sync.ErrorStringLookupFactory;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.di.network.ConnectivityManagerFactory;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.di.network.ErrorHandlerFactory;
import com.albenix.sleepstylezh.di.network.ErrorHandlerModule;
import com.albenix.sleepstylezh.di.network.NetworkCheckerFactory;
import com.albenix.sleepstylezh.di.network.NetworkModule;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataStoreFactory;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManager;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.UploadFileManagerFactory;
import com.albenix.sleepstylezh.sync.smarttalk.AccessoryEventListener;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.dialogs.ErrorDialogFactory;
import com.albenix.sleepstylezh.view.utils.ViewUtils;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.SleepStyleFilter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Dagger component that injects the dependencies of {@link LinkCPAPActivity}.
 */
public final class LinkCPAPComponentImpl implements LinkCPAPActivityInjector {
  /**
   * Adapter over AppComponent.getResources(). It feeds both cloudSyncProvider and sensorProvider,
   * so it is assigned before either of them.
   */
  private ResourcesProvider resourcesProvider;

  /**
   * Cached NetworkStatusChecker built from networkModule, the cached ConnectivityManager,
   * viewUtilsModule and resources. It is injected as the activity's device config.
   */
  private Provider<NetworkStatusChecker> cloudSyncProvider;

  /**
   * Cached ErrorMessageResolver. Each ErrorDialogFactory built by createCloudSync() reuses this
   * one instance.
   */
  private Provider<ErrorMessageResolver> sensorProvider;

  /**
   * Parent component that the create* helpers and injectActivity read from directly, outside any
   * Provider. It is assigned partway through initialize(), which is fine because those methods
   * only run after construction.
   */
  private AppComponent baseComponent;

  private ConfigProvider configProvider;

  private ClientRegistryProvider clientRegistryProvider;

  /**
   * Not wrapped in DoubleCheck. It is used only as an input to linkerModule.
   */
  private DatabaseInitializerFactory storeModule;

  private Provider<UploadFileManager> uploadServiceProvider;

  private ContextProvider contextHelper;

  private Provider<FileStorage> taskStoreProvider;

  private CachedDataStoreFactory uploadRepository;

  private Provider<CachedDataSource> uploadTaskProvider;

  private SessionStoreProvider sessionProvider;

  private SharedPreferencesProvider preferencesProvider;

  private Provider<WritableStore<RelayInfo>> loggerProvider;

  private Provider<WritableStore<RelayInfo>> alertProvider;

  /**
   * Raw factory for the link data cleaner. Only its cached wrapper, linkerProvider, is ever
   * called.
   */
  private LinkDataCleanerImplFactory linkerModule;

  private Provider<LinkDataCleaner> linkerProvider;

  private ExecutorServiceProvider executorProvider;

  /**
   * Cached AccessoryConnection. Every wrapper from wrapperProvider is built around this same
   * connection.
   */
  private Provider<AccessoryConnection> commandProvider;

  private EventDispatcherProvider dispatcherProvider;

  private Provider<AccessoryServiceWrapper> wrapperProvider;

  private ServiceProvider serviceProvider;

  private SmartTalkClientProvider smartTalkProvider;

  private Provider<Closer> commandBusProvider;

  private StubLinkServiceFactory linkModule;

  /**
   * Cached DeviceLinker from linkModule, injected as the link result store.
   */
  private Provider<DeviceLinker> connectivityProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Unscoped value passed only into NetworkCheckerFactory.
   */
  private ViewUtils viewUtilsModule;

  /**
   * Entry point for creating the component. setBaseComponent must be called before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AccessoryAddressReader over the AppComponent's SharedPreferences on each call. It
   * throws NullPointerException if those preferences are null.
   */
  private AccessoryAddressReader createPreferenceStore() {
    return new AccessoryAddressReader(Preconditions.checkNotNull(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a new instance on every call. One injection calls this twice, once here through
   * createSensorHelper and once for setSettingsStore, so the activity receives two separate
   * AlertDialogBuilderFactory objects.
   */
  private AlertDialogBuilderFactory createContextHelper() {
    return new AlertDialogBuilderFactory(Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the component-wide cached Closer with the AppComponent's event dispatcher. Only the
   * listener object itself is new per call.
   */
  private AccessoryEventListener createSmartTalkClient() {
    return new AccessoryEventListener(commandBusProvider.get(), Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines a fresh AlertDialogBuilderFactory with the single cached ErrorMessageResolver from
   * sensorProvider.
   */
  private ErrorDialogFactory createCloudSync() {
    return new ErrorDialogFactory(createContextHelper(), sensorProvider.get());
  }

  /**
   * Makes a new LinkEventHandler per injection, but the AccessoryServiceWrapper inside it is the
   * cached one. The event dispatcher is fetched twice: once directly and once inside
   * createSmartTalkClient().
   */
  private LinkEventHandler createAccountLinker() {
    return new LinkEventHandler(wrapperProvider.get(), createSmartTalkClient(), Preconditions.checkNotNull(baseComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new ServiceRegistry is made on every call, so each injected activity gets its own registry.
   */
  private ServiceScheduler createNetworkHelper() {
    return new ServiceScheduler(Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
  }

  /**
   * Wraps a freshly built ErrorDialogFactory.
   */
  private DeprecatedErrorPresenter createSensorHelper() {
    return new DeprecatedErrorPresenter(createCloudSync());
  }

  /**
   * Runs once from the constructor. Statements are ordered so every provider exists before the
   * factory that captures it; moving an assignment earlier than its inputs would hand null to that
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These two adapters must exist before storeModule, which takes both of them.
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.clientRegistryProvider = new ClientRegistryProvider(builder.appComponent);
    this.storeModule = DatabaseInitializerFactory.create(configProvider, clientRegistryProvider);
    // DoubleCheck turns the shared factory instance into one cached UploadFileManager for this
    // component.
    this.uploadServiceProvider = DoubleCheck.provider(UploadFileManagerFactory.getInstance());
    this.contextHelper = new ContextProvider(builder.appComponent);
    // Depends on contextHelper and clientRegistryProvider, which are both assigned above.
    this.taskStoreProvider = DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextHelper, clientRegistryProvider));
    this.uploadRepository = CachedDataStoreFactory.create(uploadServiceProvider, taskStoreProvider);
    // The factory object is itself a Provider, and the raw cast lets DoubleCheck wrap it. That
    // cast is why this method suppresses unchecked warnings.
    this.uploadTaskProvider = DoubleCheck.provider((Provider) uploadRepository);
    this.sessionProvider = new SessionStoreProvider(builder.appComponent);
    this.preferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    // The summary writer here and the detailed writer below take the same module and preferences
    // adapter. Each gets its own DoubleCheck cache.
    this.loggerProvider = DoubleCheck.provider(SummaryWriterFactory.create(builder.relayInfoModule, preferencesProvider));
    this.alertProvider = DoubleCheck.provider(DetailedWriterFactory.create(builder.relayInfoModule, preferencesProvider));
    // Takes five providers, so it must come after all of them, including both writer providers.
    this.linkerModule = LinkDataCleanerImplFactory.create(storeModule, uploadTaskProvider, sessionProvider, loggerProvider, alertProvider);
    this.linkerProvider = DoubleCheck.provider((Provider) linkerModule);
    // Assigned only here. The create* helpers and injectActivity read baseComponent directly
    // rather than through a Provider.
    this.baseComponent = builder.appComponent;
    this.executorProvider = new ExecutorServiceProvider(builder.appComponent);
    // Needs executorProvider, assigned just above. A new DeviceFilterFactory is passed in, and the
    // resulting connection is cached.
    this.commandProvider = DoubleCheck.provider(ConnectionFactory.create(builder.connectionModule, contextHelper, DeviceFilterFactory.create(), executorProvider));
    this.dispatcherProvider = new EventDispatcherProvider(builder.appComponent);
    // Captures commandProvider and dispatcherProvider, so those two must already be set.
    this.wrapperProvider = DoubleCheck.provider(AccessoryServiceWrapperFactory.create(builder.serviceWrapperModule, commandProvider, dispatcherProvider));
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    this.smartTalkProvider = new SmartTalkClientProvider(builder.appComponent);
    // Needs serviceProvider and smartTalkProvider, assigned on the two lines above.
    this.commandBusProvider = DoubleCheck.provider(CloserFactory.create(builder.closerModule, serviceProvider, smartTalkProvider));
    this.linkModule = StubLinkServiceFactory.create(clientRegistryProvider);
    this.connectivityProvider = DoubleCheck.provider(linkModule);
    // The ConnectivityManager, viewUtilsModule and resourcesProvider must all exist before
    // cloudSyncProvider is built from them.
    this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(builder.networkModule, contextHelper));
    this.viewUtilsModule = ViewUtils.create(contextHelper);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.cloudSyncProvider = DoubleCheck.provider(NetworkCheckerFactory.create(builder.networkModule, connectivityManagerProvider, viewUtilsModule, resourcesProvider));
    // Takes the ErrorStringLookupFactory singleton together with the resources adapter, and is
    // cached per component.
    this.sensorProvider = DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, resourcesProvider, ErrorStringLookupFactory.getInstance()));
  }

  /**
   * Setters run in order, and the calls to cached providers and create* helpers happen eagerly
   * here. If any AppComponent getter returns null, checkNotNull throws partway through, and the
   * setters that already ran stay applied to the activity.
   */
  @SuppressWarnings("unchecked")
  private LinkCPAPActivity injectActivity(LinkCPAPActivity instance) {
    // The first get() here creates the whole link-cleaner chain, including the upload and writer
    // providers behind it.
    LinkCPAPActivityInjector2.setLinkRequest(instance, linkerProvider.get());
    LinkCPAPActivityInjector2.setEventDispatcher(instance, Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityInjector2.setInputMethodManager(instance, Preconditions.checkNotNull(baseComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityInjector2.setLinkState(instance, createAccountLinker());
    LinkCPAPActivityInjector2.setLinkResultStore(instance, connectivityProvider.get());
    LinkCPAPActivityInjector2.setTaskCallback(instance, Preconditions.checkNotNull(baseComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityInjector2.setDeviceConfig(instance, cloudSyncProvider.get());
    LinkCPAPActivityInjector2.setPairingStore(instance, createNetworkHelper());
    // A new SleepStyleFilter is created on each injection.
    LinkCPAPActivityInjector2.setAccountStore(instance, new SleepStyleFilter());
    LinkCPAPActivityInjector2.setStatusCallback(instance, Preconditions.checkNotNull(baseComponent.getStatusProvider(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityInjector2.setDeviceStore(instance, createSensorHelper());
    LinkCPAPActivityInjector2.setApiCallback(instance, createPreferenceStore());
    LinkCPAPActivityInjector2.setSettingsStore(instance, createContextHelper());
    LinkCPAPActivityInjector2.setResultCallback(instance, Preconditions.checkNotNull(baseComponent.getSettingsCache(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPActivityInjector2.setPreferences(instance, Preconditions.checkNotNull(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Delegates to injectActivity and drops the returned instance.
   */
  @Override
  public void inject(LinkCPAPActivity activity) {
    injectActivity(activity);
  }

  /**
   * Private, so a component can only come from Builder.build(), which has already checked that
   * appComponent is set.
   */
  private LinkCPAPComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Reads from AppComponent on every get() without caching, and throws NullPointerException if the
   * value is null. The adapters below follow the same pattern for other getters.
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
   * Exposes AppComponent.getAnalyticsTracker() as a Provider of DeviceHolderSource, which is the
   * form CloserFactory takes.
   */
  private static class SmartTalkClientProvider implements Provider<DeviceHolderSource> {
    private final AppComponent appComponent;

    SmartTalkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.getLogger() as a ChannelHolder provider for CloserFactory.
   */
  private static class ServiceProvider implements Provider<ChannelHolder> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelHolder get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds AccessoryServiceWrapperFactory. It reads the dispatcher again on each get().
   */
  private static class EventDispatcherProvider implements Provider<EventDispatcher> {
    private final AppComponent appComponent;

    EventDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventDispatcher get() {
      return Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor to ConnectionFactory.
   */
  private static class ExecutorServiceProvider implements Provider<ExecutorService> {
    private final AppComponent appComponent;

    ExecutorServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by both writer factories. The preferences are read again on each get().
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.getConfigProvider() as a WritableStore of SyncTimestamp for the link data
   * cleaner.
   */
  private static class SessionStoreProvider implements Provider<WritableStore<SyncTimestamp>> {
    private final AppComponent appComponent;

    SessionStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WritableStore<SyncTimestamp> get() {
      return Preconditions.checkNotNull(appComponent.getConfigProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the file storage, connection, connectivity manager and ViewUtils factories.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.getAdManager() as the ListeningExecutorService used by the database
   * initializer, file storage and link service factories.
   */
  private static class ClientRegistryProvider implements Provider<ListeningExecutorService> {
    private final AppComponent appComponent;

    ClientRegistryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ListeningExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.getSleepRepository() as the DatabaseProvider for
   * DatabaseInitializerFactory.
   */
  private static class ConfigProvider implements Provider<DatabaseProvider> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DatabaseProvider get() {
      return Preconditions.checkNotNull(appComponent.getSleepRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Has a setter only for the AppComponent. Each module field is therefore still null when build()
   * runs and gets a new default instance.
   */
  public static final class Builder {
    private FileStorageModule fileStorageModule;

    private RelayInfoModule relayInfoModule;

    private ServiceWrapperModule serviceWrapperModule;

    private ConnectionModule connectionModule;

    private CloserModule closerModule;

    private NetworkModule networkModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fills in the default modules first, then requires an AppComponent. Without one it throws
     * IllegalStateException with a message naming the AppComponent class.
     */
    public LinkCPAPActivityInjector build() {
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (relayInfoModule == null) {
        this.relayInfoModule = new RelayInfoModule();
      }
      if (serviceWrapperModule == null) {
        this.serviceWrapperModule = new ServiceWrapperModule();
      }
      if (connectionModule == null) {
        this.connectionModule = new ConnectionModule();
      }
      if (closerModule == null) {
        this.closerModule = new CloserModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LinkCPAPComponentImpl(this);
    }

    /**
     * Rejects null right away with NullPointerException. Calling it again replaces the earlier
     * component.
     */
    public Builder setBaseComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
