/*
 * Builds the object graph that fills a SmartTalkComHandler's dependencies and applies it to each
 * handler passed in. A caller gets a builder, sets the one required AppComponent, and calls build;
 * any module left unset gets a new default instance. The private constructor runs initialize once,
 * which links every provider to the ones it depends on. Each accept call then sets the handler's
 * fields through SmartTalkComHandlerBinder, drawing on those providers, on AppComponent getters
 * and on helper objects built fresh per call. DoubleCheck-wrapped providers create their value on
 * the first get and return that same instance afterwards, so every handler injected by one
 * component shares it. The small provider classes near the end query the AppComponent again on
 * each get.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.accessory.AccessoryConnection;
import app.accessory.BluetoothAdapterFactory;
import app.accessory.BluetoothManagerFactory;
import app.accessory.BluetoothModule;
import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;
import app.accessory.ConnectionFactory;
import app.accessory.ConnectionModule;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceFilter;
import app.accessory.DeviceFilterFactory;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyFactoryProvider;
import com.albenix.sleepstylezh.retry.RetryPolicyModule;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaFileNamer_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationModule;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationManagerFactory;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.session.LastSession;
import com.albenix.sleepstylezh.services.session.LastSessionSerializerFactory;
import com.albenix.sleepstylezh.services.session.LastSessionStoreFactory;
import com.albenix.smarttalk.a.CodecProviderFactory;
import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.SchemaDiscovery;
import com.albenix.smarttalk.device2.CommandProvider;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.ComplianceFetcherProvider;
import com.albenix.smarttalk.device2.ComplianceModule;
import com.albenix.smarttalk.device2.ConnectionOpener;
import com.albenix.smarttalk.device2.SessionFactory;
import com.albenix.smarttalk.device2.DiscoveryModule;
import com.albenix.smarttalk.device2.DiscoveryModuleProvideMapDiscovererFactory;
import com.albenix.smarttalk.device2.FrameFactoryProvider;
import com.albenix.smarttalk.device2.MapDiscoverer;
import com.albenix.smarttalk.device2.SchedulerProvider;
import com.albenix.smarttalk.device2.CodecProvider;
import com.albenix.smarttalk.device2.SchemaSelectorProvider;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.albenix.smarttalk.device2.ReportFactory;
import com.albenix.smarttalk.device2.SessionProvider;
import com.albenix.smarttalk.device2.SessionStarter;
import com.albenix.smarttalk.device2.SessionStarterProvider;
import com.albenix.smarttalk.device2.SmartTalkModule;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscovererFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscoveryFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideEventSinkFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideResourceBindingFactory;
import com.albenix.smarttalk.device2.StorageProvider;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.albenix.smarttalk.xml.XmlParserFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Dagger component that wires the dependencies of {@link SmartTalkComHandler}.
 */
public final class SmartTalkComponent implements ComHandlerListener {
  private DeviceHolderProvider deviceHolderProvider;

  /**
   * Memoized, so one Closer is shared by the AccessoryEventListener built in
   * createAccessoryEventListener and by the value passed to setTimeSource.
   */
  private Provider<Closer> closerProvider;

  private Provider<MapDiscoverer> mapDiscovererProvider;

  private KeyValueStoreProvider keyValueStoreProvider;

  private LastSessionStoreFactory lastSessionStoreFactory;

  /**
   * One store instance per component, obtained from lastSessionStoreFactory through DoubleCheck.
   */
  private Provider<ReadWriteStore<LastSession>> lastSessionStoreProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private NavigationProvider navigationProvider;

  private Provider<CommandApi> commandApiProvider;

  private Provider<SmartTalkRtcSync> rtcSyncProvider;

  /**
   * Read by the create* helpers and by injectSmartTalkComHandler, which run only after the
   * constructor has assigned it in initialize.
   */
  private AppComponent appComponent;

  private ContextProvider contextProvider;

  private Provider<BluetoothManager> bluetoothManagerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Not memoized here: each get calls appComponent.getAdManager() again and rejects a null result.
   */
  private ExecutorProvider executorProvider;

  private Provider<AccessoryConnection> accessoryConnectionProvider;

  private ScheduledExecutorProvider scheduledExecutorProvider;

  private Provider<ConnectionOpener> connectionOpenerProvider;

  private ResourcesProvider resourcesProvider;

  private Provider<CodecSource> resourceBindingProvider;

  private EventDispatcherProvider eventDispatcherProvider;

  private Provider<ProtocolErrorListener> eventSinkProvider;

  private Provider<ResponseParser> discoveryProvider;

  private Provider<SessionFactory> discovererProvider;

  private Provider<ResourceReader> resourceReaderProvider;

  private Provider<SchemaLoaderSource> schemaLoaderProvider;

  /**
   * One RetryPolicyFactory backs the session starter, the command dispatcher, the compliance
   * fetcher and the map discoverer.
   */
  private Provider<RetryPolicyFactory> retryPolicyProvider;

  private Provider<SessionStarter> sessionStarterProvider;

  private Provider<SchemaSelector> schemaSelectorProvider;

  private HttpProvider httpProvider;

  private Provider<FileStorage> fileStorageProvider;

  /**
   * Passed unwrapped to CommandProvider, so no DoubleCheck memoization is applied to it in this
   * class.
   */
  private SchemaRepository_Factory schemaRepositoryFactory;

  private Provider<SchemaDiscovery> commandDispatcherProvider;

  /**
   * The same ComplianceFetcher is fed into sessionManagerProvider and passed to setRtcSyncer.
   */
  private Provider<ComplianceFetcher> complianceFetcherProvider;

  /**
   * Shared by createDiscoveryListener and setSmartTalkLink, so both receive the same
   * DeviceSessionProbe within one component.
   */
  private Provider<DeviceSessionProbe> sessionManagerProvider;

  private ChannelHolderProvider channelHolderProvider;

  /**
   * Each call returns a new builder, and separate builders share no state.
   */
  public static SmartTalkComponentBuilder builder() {
    return new SmartTalkComponentBuilder();
  }

  /**
   * Builds a new reader on every call. checkNotNull throws a NullPointerException with the given
   * message if getPreferences returns null.
   */
  private AccessoryAddressReader createDeviceStore() {
    return new AccessoryAddressReader(Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the memoized accessory connection with the event dispatcher. The wrapper itself is new
   * on each injection.
   */
  private AccessoryServiceWrapper createAccessoryService() {
    return new AccessoryServiceWrapper(accessoryConnectionProvider.get(), Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The logger, tracker and dispatcher are fetched at call time, so a null from any of them stops
   * construction with a NullPointerException.
   */
  private ChannelEstablisher createChannelEstablisher() {
    return new ChannelEstablisher(
        Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the shared Closer, so closing paths triggered by this listener act on the same object
   * that setTimeSource receives.
   */
  private AccessoryEventListener createAccessoryEventListener() {
    return new AccessoryEventListener(closerProvider.get(), Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a fresh SummaryNotifier for each SummarySync, while the NotificationManager inside it
   * comes from the memoized provider.
   */
  private SummarySync createDemoDataProvider() {
    return new SummarySync(Preconditions.checkNotNull(appComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method"), createSummaryNotifier());
  }

  /**
   * Takes the shared DeviceSessionProbe, so status events observed here concern the same session
   * object passed to setSmartTalkLink.
   */
  private SmartTalkDiscoveryListener createDiscoveryListener() {
    return new SmartTalkDiscoveryListener(
        sessionManagerProvider.get(),
        Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  private SummaryNotifier createSummaryNotifier() {
    return new SummaryNotifier(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), notificationManagerProvider.get());
  }

  /**
   * A new ServiceRegistry is created per call, so separate injections do not share a registry.
   */
  private ServiceScheduler createMetricsHelper() {
    return new ServiceScheduler(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
  }

  /**
   * Assignment order matters because each factory receives the provider fields themselves. If,
   * say, the line assigning bluetoothAdapterProvider ran before bluetoothManagerProvider was set,
   * the adapter factory would be handed null.
   */
  private void initialize(final SmartTalkComponentBuilder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The BluetoothManager is derived from the Context once and then reused, and the adapter
    // provider below builds on it.
    this.bluetoothManagerProvider = DoubleCheck.provider(BluetoothManagerFactory.create(builder.bluetoothModule, contextProvider));
    this.bluetoothAdapterProvider = DoubleCheck.provider(BluetoothAdapterFactory.create(builder.bluetoothModule, bluetoothManagerProvider));
    this.executorProvider = new ExecutorProvider(builder.appComponent);
    // DeviceFilterFactory.create() is passed inline, so this DeviceFilter factory has no field of
    // its own.
    this.accessoryConnectionProvider = DoubleCheck.provider(ConnectionFactory.create(builder.connectionModule, contextProvider, DeviceFilterFactory.create(), executorProvider));
    // Only the create* helpers and the injection method read this field. It can sit mid-sequence
    // because none of the provider wiring here uses it directly.
    this.appComponent = builder.appComponent;
    this.scheduledExecutorProvider = new ScheduledExecutorProvider(builder.appComponent);
    // Combines the plain and the scheduled executor, both read from AppComponent on each get of
    // their wrappers.
    this.connectionOpenerProvider = DoubleCheck.provider(SchedulerProvider.create(builder.discoveryModule, executorProvider, scheduledExecutorProvider));
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.resourceBindingProvider = DoubleCheck.provider(SmartTalkModuleProvideResourceBindingFactory.create(builder.smartTalkModule, resourcesProvider, CodecProviderFactory.getInstance()));
    this.eventDispatcherProvider = new EventDispatcherProvider(builder.appComponent);
    this.eventSinkProvider = DoubleCheck.provider(SmartTalkModuleProvideEventSinkFactory.create(builder.smartTalkModule, eventDispatcherProvider));
    this.discoveryProvider = DoubleCheck.provider(SmartTalkModuleProvideDiscoveryFactory.create(builder.smartTalkModule));
    // Depends on resourceBindingProvider, eventSinkProvider and discoveryProvider, which must
    // already be assigned above.
    this.discovererProvider = DoubleCheck.provider(SmartTalkModuleProvideDiscovererFactory.create(builder.smartTalkModule, resourceBindingProvider, eventSinkProvider, discoveryProvider, executorProvider, FrameFactoryProvider.getInstance()));
    this.resourceReaderProvider = DoubleCheck.provider(StorageProvider.create(builder.discoveryModule, contextProvider, executorProvider));
    this.schemaLoaderProvider = DoubleCheck.provider(CodecProvider.create(builder.discoveryModule, resourceReaderProvider));
    this.retryPolicyProvider = DoubleCheck.provider(RetryPolicyFactoryProvider.create(builder.retryPolicyModule, scheduledExecutorProvider));
    this.sessionStarterProvider = DoubleCheck.provider(SessionStarterProvider.create(builder.discoveryModule, schemaLoaderProvider, retryPolicyProvider, XmlParserFactory.getInstance()));
    this.schemaSelectorProvider = DoubleCheck.provider(SchemaSelectorProvider.create(builder.discoveryModule));
    this.httpProvider = new HttpProvider(builder.appComponent);
    this.fileStorageProvider = DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextProvider, httpProvider));
    // The repository factory combines file storage with a file namer and is handed straight to
    // CommandProvider.
    this.schemaRepositoryFactory = SchemaRepository_Factory.create(fileStorageProvider, SchemaFileNamer_Factory.create());
    this.commandDispatcherProvider = DoubleCheck.provider(CommandProvider.create(builder.discoveryModule, schemaSelectorProvider, schemaRepositoryFactory, resourceReaderProvider, retryPolicyProvider));
    this.complianceFetcherProvider = DoubleCheck.provider(ComplianceFetcherProvider.create(builder.complianceModule, retryPolicyProvider, XmlParserFactory.getInstance()));
    // Aggregates five earlier memoized providers, so every one of them must be assigned before
    // this line.
    this.sessionManagerProvider = DoubleCheck.provider(SessionProvider.create(builder.sessionModule, connectionOpenerProvider, discovererProvider, sessionStarterProvider, commandDispatcherProvider, complianceFetcherProvider));
    this.channelHolderProvider = new ChannelHolderProvider(builder.appComponent);
    this.deviceHolderProvider = new DeviceHolderProvider(builder.appComponent);
    // The Closer draws on both the channel holder and the device holder wrappers, each reading
    // AppComponent on get.
    this.closerProvider = DoubleCheck.provider(CloserFactory.create(builder.closerModule, channelHolderProvider, deviceHolderProvider));
    this.mapDiscovererProvider = DoubleCheck.provider(DiscoveryModuleProvideMapDiscovererFactory.create(builder.discoveryModule, retryPolicyProvider));
    this.keyValueStoreProvider = new KeyValueStoreProvider(builder.appComponent);
    this.lastSessionStoreFactory = LastSessionStoreFactory.create(keyValueStoreProvider, LastSessionSerializerFactory.getInstance());
    // The raw cast lets LastSessionStoreFactory be passed to DoubleCheck.provider as a Provider.
    // DoubleCheck then guarantees a single LastSession store.
    this.lastSessionStoreProvider = DoubleCheck.provider((Provider) lastSessionStoreFactory);
    this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(builder.notificationModule, contextProvider));
    this.navigationProvider = new NavigationProvider(builder.appComponent);
    // navigationProvider supplies the Retrofit instance from appComponent.getCookieJar(), and the
    // resulting CommandApi is memoized.
    this.commandApiProvider = DoubleCheck.provider(WebServiceFactory.create(builder.smartTalkSyncModule, navigationProvider));
    // The RTC sync object is built from the shared CommandApi and the device holder, once per
    // component.
    this.rtcSyncProvider = DoubleCheck.provider(SmartTalkRtcSyncFactory.create(builder.smartTalkSyncModule, commandApiProvider, deviceHolderProvider));
  }

  /**
   * Sets 21 handler properties in sequence and returns the same instance. If a checkNotNull fails
   * partway, the setters that already ran stay applied. For example, a null from getPreferences
   * leaves the first fourteen properties set.
   */
  private SmartTalkComHandler injectSmartTalkComHandler(SmartTalkComHandler instance) {
    // The first get here triggers the lazy chain context to BluetoothManager to BluetoothAdapter.
    // Later injections reuse that adapter.
    SmartTalkComHandlerBinder.setAdapter(instance, bluetoothAdapterProvider.get());
    SmartTalkComHandlerBinder.setAccessoryService(instance, createAccessoryService());
    SmartTalkComHandlerBinder.setEventDispatcher(instance, Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    SmartTalkComHandlerBinder.setConnectionState(instance, createChannelEstablisher());
    SmartTalkComHandlerBinder.setSmartTalkConnection(instance, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    // A new DeviceFilter is created per injection, unlike the memoized providers.
    SmartTalkComHandlerBinder.setConfigStore(instance, new DeviceFilter());
    SmartTalkComHandlerBinder.setStatusListener(instance, createDiscoveryListener());
    SmartTalkComHandlerBinder.setWrongSerialListener(instance, createAccessoryEventListener());
    SmartTalkComHandlerBinder.setDeviceProvider(instance, Preconditions.checkNotNull(appComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    // The same ComplianceFetcher instance also sits inside the DeviceSessionProbe passed at
    // setSmartTalkLink.
    SmartTalkComHandlerBinder.setRtcSyncer(instance, complianceFetcherProvider.get());
    SmartTalkComHandlerBinder.setSummaryStore(instance, mapDiscovererProvider.get());
    SmartTalkComHandlerBinder.setSummaryService(instance, createMetricsHelper());
    SmartTalkComHandlerBinder.setSessionSink(instance, lastSessionStoreProvider.get());
    SmartTalkComHandlerBinder.setDataCleaner(instance, createDemoDataProvider());
    SmartTalkComHandlerBinder.setPrefs(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    SmartTalkComHandlerBinder.setDeviceStore(instance, createDeviceStore());
    // A new ConnectionRunner is created per injection.
    SmartTalkComHandlerBinder.setLinkDeviceFactory(instance, new ConnectionRunner());
    SmartTalkComHandlerBinder.setConnectionRequester(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    // The first get builds the whole session graph: connection opener, discoverer, session
    // starter, command dispatcher and compliance fetcher.
    SmartTalkComHandlerBinder.setSmartTalkLink(instance, sessionManagerProvider.get());
    SmartTalkComHandlerBinder.setTimeSource(instance, closerProvider.get());
    // The first get here also creates the CommandApi, which reads Retrofit from AppComponent at
    // that moment.
    SmartTalkComHandlerBinder.setRtcSyncCallback(instance, rtcSyncProvider.get());
    return instance;
  }

  @Override
  public void accept(SmartTalkComHandler handler) {
    injectSmartTalkComHandler(handler);
  }

  /**
   * Reachable only through SmartTalkComponentBuilder.build, which guarantees that every module and
   * the AppComponent are non-null.
   */
  private SmartTalkComponent(SmartTalkComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each get returns appComponent.getCookieJar() typed as Retrofit, rejecting null. Caching
   * happens only in commandApiProvider, which consumes it.
   */
  private static class NavigationProvider implements Provider<retrofit2.Retrofit> {
    private final AppComponent appComponent;

    NavigationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public retrofit2.Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getCookieJar(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getSessionStore(), which feeds the last-session store factory.
   */
  private static class KeyValueStoreProvider implements Provider<KeyValueStore> {
    private final AppComponent appComponent;

    KeyValueStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeyValueStore get() {
      return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getAnalyticsTracker() typed as DeviceHolderSource, used by the
   * Closer and RTC sync factories.
   */
  private static class DeviceHolderProvider implements Provider<DeviceHolderSource> {
    private final AppComponent appComponent;

    DeviceHolderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getLogger() typed as ChannelHolder, used only by the Closer
   * factory.
   */
  private static class ChannelHolderProvider implements Provider<ChannelHolder> {
    private final AppComponent appComponent;

    ChannelHolderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelHolder get() {
      return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getAdManager() typed as a ListeningExecutorService, the same
   * getter ExecutorProvider reads. It is used by file storage.
   */
  private static class HttpProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent appComponent;

    HttpProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns the app's EventDispatcher, which the event sink factory consumes.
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
   * Each get returns appComponent.getResources(), used to build the resource binding.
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
   * Each get returns the scheduled executor, used by the connection opener and the retry policy
   * factory.
   */
  private static class ScheduledExecutorProvider implements Provider<ScheduledExecutorService> {
    private final AppComponent appComponent;

    ScheduledExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getScheduledExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getAdManager() typed as ExecutorService, rejecting null.
   */
  private static class ExecutorProvider implements Provider<ExecutorService> {
    private final AppComponent appComponent;

    ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExecutorService get() {
      return Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns appComponent.getContext(). Bluetooth, connection, storage, file store and
   * notification providers all start from it.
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
   * Collects the eleven modules and the AppComponent. Only the AppComponent is required, and the
   * modules fall back to defaults in build.
   */
  public static final class SmartTalkComponentBuilder {
    private BluetoothModule bluetoothModule;

    private ConnectionModule connectionModule;

    private ReportFactory sessionModule;

    private DiscoveryModule discoveryModule;

    private SmartTalkModule smartTalkModule;

    private RetryPolicyModule retryPolicyModule;

    private FileStorageModule fileStorageModule;

    private ComplianceModule complianceModule;

    private CloserModule closerModule;

    private NotificationModule notificationModule;

    private SmartTalkSyncModule smartTalkSyncModule;

    private AppComponent appComponent;

    /**
     * With only appComponent set, all eleven module fields are null and each gets a new default
     * before the component is constructed.
     */
    public ComHandlerListener build() {
      if(bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      if(connectionModule == null) {
        this.connectionModule = new ConnectionModule();
      }
      if(sessionModule == null) {
        this.sessionModule = new ReportFactory();
      }
      if(discoveryModule == null) {
        this.discoveryModule = new DiscoveryModule();
      }
      if(smartTalkModule == null) {
        this.smartTalkModule = new SmartTalkModule();
      }
      if(retryPolicyModule == null) {
        this.retryPolicyModule = new RetryPolicyModule();
      }
      if(fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if(complianceModule == null) {
        this.complianceModule = new ComplianceModule();
      }
      if(closerModule == null) {
        this.closerModule = new CloserModule();
      }
      if(notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if(smartTalkSyncModule == null) {
        this.smartTalkSyncModule = new SmartTalkSyncModule();
      }
      // This check runs after the defaults are filled in. A missing AppComponent throws an
      // IllegalStateException naming AppComponent's canonical class name.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SmartTalkComponent(this);
    }

    public SmartTalkComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException rather than later in build. A
      // second call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Private, so builders are obtained only through SmartTalkComponent.builder().
     */
    private SmartTalkComponentBuilder() {
    }
  }
}
