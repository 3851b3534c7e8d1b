package com.albenix.sleepstylezh.stories.account.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Resources;

import app.accessory.AccessoryDriver;
import app.accessory.AccessoryDriverFactory;
import app.accessory.BluetoothAdapterFactory;
import app.accessory.BluetoothManagerFactory;
import app.accessory.BluetoothModule;
import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceFilterFactory;
import app.accessory.DeviceSource;
import app.accessory.PairerModule;
import app.accessory.PairerModuleFactory;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyFactoryProvider;
import com.albenix.sleepstylezh.retry.RetryPolicyModule;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.AccessoryAddressWriter;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaFileNamer_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.dialogs.AlertDialogBuilderFactory;
import com.albenix.sleepstylezh.dialogs.LimitedFunctionDialogFactory;
import com.albenix.sleepstylezh.dialogs.LocationPermissionDialogFactory;
import com.albenix.smarttalk.a.CodecProviderFactory;
import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.device2.CodecProvider;
import com.albenix.smarttalk.device2.CommandProvider;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.ComplianceFetcherProvider;
import com.albenix.smarttalk.device2.ComplianceModule;
import com.albenix.smarttalk.device2.ConnectionOpener;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.albenix.smarttalk.connection.DeviceSync;
import com.albenix.smarttalk.device2.DiscoveryModule;
import com.albenix.smarttalk.device2.FrameFactoryProvider;
import com.albenix.smarttalk.device2.ReportFactory;
import com.albenix.smarttalk.device2.SchedulerProvider;
import com.albenix.smarttalk.connection.SchemaSelectorProvider;
import com.albenix.smarttalk.device2.SessionFactory;
import com.albenix.smarttalk.device2.SessionProvider;
import com.albenix.smarttalk.device2.SessionStarter;
import com.albenix.smarttalk.device2.SmartTalkModule;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscovererFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscoveryFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideEventSinkFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideResourceBindingFactory;
import com.albenix.smarttalk.device2.StorageProvider;
import com.albenix.smarttalk.connection.SyncProvider;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.EmptyStub;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.xml.XmlParserFactory;

import f.a.a_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires the account-link fragments (device info, CPAP link, manual link) from AppComponent plus
 * this component's own modules. All provider fields are assigned once, in initialize(), and then
 * read by the inject methods.
 */
public final class DaggerLinkFragmentComponent implements LinkFragmentVisitor {
  private a_2<Context> contextProvider;

  private a_2<DeviceSource> sessionProvider;

  private a_2<ExecutorService> executorProvider;

  private a_2<ScheduledExecutorService> scheduledExecutorProvider;

  private a_2<ConnectionOpener> settingsProvider;

  private a_2<Resources> resourcesProvider;

  private a_2<CodecSource> metricsProvider;

  private a_2<EventDispatcher> eventDispatcherProvider;

  private a_2<ProtocolErrorListener> deviceProvider;

  private a_2<ResponseParser> cacheProvider;

  private a_2<SessionFactory> downloadsProvider;

  private a_2<ResourceReader> accountProvider;

  private a_2<SchemaLoaderSource> accountRepositoryProvider;

  private a_2<RetryPolicyFactory> metricsRepositoryProvider;

  private a_2<SessionStarter> syncProvider;

  private a_2<SchemaSelector> uploadProvider;

  private a_2<c.c.b.b.a.v> asyncExecutorProvider;

  private a_2<FileStorage> pageProvider;

  private SchemaRepository_Factory pageFactory;

  private a_2<DeviceSync> deviceSyncProvider;

  private a_2<ComplianceFetcher> smartTalkProvider;

  private a_2<DeviceSessionProbe> fragmentProvider;

  private a_2<BluetoothManager> bluetoothManagerProvider;

  private a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private a_2<ChannelHolder> channelHolderProvider;

  private a_2<DeviceHolderSource> smartTalkDeviceProvider;

  private a_2<Closer> cloudProvider;

  private a_2<AccessoryDriver> linkCPAPProvider;

  private AppComponent baseComponent;

  /**
   * Entry point for building the component; build() refuses to run unless baseComponent has been
   * set.
   */
  public static DaggerLinkFragmentComponentBuilder builder() {
    return new DaggerLinkFragmentComponentBuilder();
  }

  private DaggerLinkFragmentComponent(DaggerLinkFragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Order matters here: each create(...) receives the field's current value, so a provider must be
   * assigned before any line that passes it on. Moving an assignment later would hand null to its
   * users. For example, contextProvider must precede sessionProvider, accountProvider,
   * pageProvider, bluetoothManagerProvider and linkCPAPProvider.
   */
  private void initialize(final DaggerLinkFragmentComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    // Providers built from baseComponent are small adapters that call the matching AppComponent
    // getter on every get().
    this.contextProvider =
        new ContextProvider(builder.baseComponent);
    // This becomes LinkCPAPFragment's pairing store.
    this.sessionProvider = d.b.a_2.b(PairerModuleFactory.create(builder.pairerModule, contextProvider));
    this.executorProvider =
        new ExecutorProvider(builder.baseComponent);
    this.scheduledExecutorProvider =
        new ScheduledExecutorProvider(builder.baseComponent);
    // executorProvider and scheduledExecutorProvider must already be assigned at this point.
    this.settingsProvider = d.b.a_2.b(SchedulerProvider.create(builder.discoveryModule, executorProvider, scheduledExecutorProvider));
    this.resourcesProvider =
        new ResourcesProvider(builder.baseComponent);
    this.metricsProvider = d.b.a_2.b(SmartTalkModuleProvideResourceBindingFactory.create(builder.smartTalkModule, resourcesProvider, CodecProviderFactory.create()));
    this.eventDispatcherProvider =
        new EventDispatcherProvider(builder.baseComponent);
    this.deviceProvider = d.b.a_2.b(SmartTalkModuleProvideEventSinkFactory.create(builder.smartTalkModule, eventDispatcherProvider));
    this.cacheProvider = d.b.a_2.b(SmartTalkModuleProvideDiscoveryFactory.create(builder.smartTalkModule));
    // This one takes metricsProvider, deviceProvider and cacheProvider (all from smartTalkModule)
    // plus executorProvider, so all four must be set above it.
    this.downloadsProvider = d.b.a_2.b(SmartTalkModuleProvideDiscovererFactory.create(builder.smartTalkModule, metricsProvider, deviceProvider, cacheProvider, executorProvider, FrameFactoryProvider.create()));
    this.accountProvider = d.b.a_2.b(StorageProvider.create(builder.discoveryModule, contextProvider, executorProvider));
    this.accountRepositoryProvider = d.b.a_2.b(CodecProvider.create(builder.discoveryModule, accountProvider));
    // The same metricsRepositoryProvider object is passed to syncProvider, deviceSyncProvider and
    // smartTalkProvider.
    this.metricsRepositoryProvider = d.b.a_2.b(RetryPolicyFactoryProvider.create(builder.retryPolicyModule, scheduledExecutorProvider));
    this.syncProvider = d.b.a_2.b(SyncProvider.create(builder.discoveryModule, accountRepositoryProvider, metricsRepositoryProvider, XmlParserFactory.create()));
    this.uploadProvider = d.b.a_2.b(SchemaSelectorProvider.create(builder.discoveryModule));
    this.asyncExecutorProvider =
        new AsyncExecutorProvider(builder.baseComponent);
    this.pageProvider = d.b.a_2.b(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextProvider, asyncExecutorProvider));
    // pageFactory is kept as a SchemaRepository_Factory and, unlike its neighbours, is not passed
    // through d.b.a_2.b.
    this.pageFactory = SchemaRepository_Factory.create(pageProvider, SchemaFileNamer_Factory.create());
    this.deviceSyncProvider = d.b.a_2.b(CommandProvider.create(builder.discoveryModule, uploadProvider, pageFactory, accountProvider, metricsRepositoryProvider));
    this.smartTalkProvider = d.b.a_2.b(ComplianceFetcherProvider.create(builder.complianceModule, metricsRepositoryProvider, XmlParserFactory.create()));
    // This combines the settings, downloads, sync, deviceSync and smartTalk providers, so it has
    // to come after all five.
    this.fragmentProvider = d.b.a_2.b(SessionProvider.create(builder.reportFactory, settingsProvider, downloadsProvider, syncProvider, deviceSyncProvider, smartTalkProvider));
    this.channelHolderProvider =
        new ChannelHolderProvider(builder.baseComponent);
    this.smartTalkDeviceProvider =
        new SmartTalkDeviceProvider(builder.baseComponent);
    // Built from the ChannelHolder and DeviceHolderSource adapters assigned just above.
    this.cloudProvider = d.b.a_2.b(CloserFactory.create(builder.closerModule, channelHolderProvider, smartTalkDeviceProvider));
    // Manager, then adapter, then AccessoryDriver: each step takes the previous provider, so these
    // three keep this order.
    this.bluetoothManagerProvider = d.b.a_2.b(BluetoothManagerFactory.create(builder.bluetoothModule, contextProvider));
    this.bluetoothAdapterProvider = d.b.a_2.b(BluetoothAdapterFactory.create(builder.bluetoothModule, bluetoothManagerProvider));
    this.linkCPAPProvider = d.b.a_2.b(AccessoryDriverFactory.create(builder.bluetoothModule, contextProvider, bluetoothAdapterProvider, DeviceFilterFactory.create()));
  }

  /**
   * Each fragment type calls its own inject method; the returned instance is ignored.
   */
  @Override
  public void visitDeviceInfo(DeviceInfoFragment deviceInfoFragment) {
    injectDeviceInfoFragment(deviceInfoFragment);
  }

  @Override
  public void visitLinkCPAP(LinkCPAPFragment linkCPAPFragment) {
    injectLinkCPAPFragment(linkCPAPFragment);
  }

  @Override
  public void visitManualLinkCPAP(ManualLinkCPAPFragment manualLinkCPAPFragment) {
    injectManualLinkCPAPFragment(manualLinkCPAPFragment);
  }

  /**
   * Sets the three fields DeviceInfoFragment reads. The LogicalDayResolver is built fresh for each
   * injection.
   */
  private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
    DeviceInfoFragmentInjector.setEventDispatcher(instance, d.b.b_2.b(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoFragmentInjector.setDeviceSettings(instance, d.b.b_2.b(baseComponent.getDeviceHolderSource(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoFragmentInjector.setMetricsHelper(instance, createBluetoothHelper());
    return instance;
  }

  /**
   * Despite the name, this returns a LogicalDayResolver over baseComponent's clock, and a new one
   * on each call.
   */
  private LogicalDayResolver createBluetoothHelper() {
    return new LogicalDayResolver(d.b.b_2.b(baseComponent.getClock(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Objects created with new here (ConnectionRunner, LocationPermissionDialogFactory, dialog
   * factories, address reader and writer) are fresh for every fragment injected. The rest come
   * from provider get() or AppComponent getters.
   */
  private LinkCPAPFragment injectLinkCPAPFragment(LinkCPAPFragment instance) {
    LinkCPAPFragmentInjector.setEventDispatcher(instance, d.b.b_2.b(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentInjector.setConnectionStore(instance, new ConnectionRunner());
    LinkCPAPFragmentInjector.setPairingStore(instance, sessionProvider.get());
    LinkCPAPFragmentInjector.setDeviceInfoStore(instance, fragmentProvider.get());
    LinkCPAPFragmentInjector.setDeviceSettings(instance, new LocationPermissionDialogFactory());
    LinkCPAPFragmentInjector.setDeviceState(instance, createCredentialHelper());
    LinkCPAPFragmentInjector.setBluetoothCallback(instance, createPreferenceWrapper());
    LinkCPAPFragmentInjector.setAnalyticsCallback(instance, createPreferencesStore());
    LinkCPAPFragmentInjector.setDeviceCallback(instance, cloudProvider.get());
    // This calls the same getter as SmartTalkDeviceProvider, but directly rather than through that
    // adapter.
    LinkCPAPFragmentInjector.setSessionStore(instance, d.b.b_2.b(baseComponent.getDeviceHolderSource(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentInjector.setSettingsStore(instance, createContextHelper());
    LinkCPAPFragmentInjector.setBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    LinkCPAPFragmentInjector.setScanCallback(instance, linkCPAPProvider.get());
    LinkCPAPFragmentInjector.setExecutor(instance, d.b.b_2.b(baseComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The address writer and reader both wrap baseComponent.getPreferences(). Each call builds a new
   * wrapper.
   */
  private AccessoryAddressWriter createPreferenceWrapper() {
    return new AccessoryAddressWriter(d.b.b_2.b(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccessoryAddressReader createPreferencesStore() {
    return new AccessoryAddressReader(d.b.b_2.b(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both dialog factories get the Context from baseComponent.getContext(), not the fragment passed
   * in.
   */
  private LimitedFunctionDialogFactory createCredentialHelper() {
    return new LimitedFunctionDialogFactory(d.b.b_2.b(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private AlertDialogBuilderFactory createContextHelper() {
    return new AlertDialogBuilderFactory(d.b.b_2.b(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Manual linking gets a new EmptyStub as its device store on each injection.
   */
  private ManualLinkCPAPFragment injectManualLinkCPAPFragment(ManualLinkCPAPFragment instance) {
    ManualLinkCPAPFragmentInjector.setEventDispatcher(instance, d.b.b_2.b(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    ManualLinkCPAPFragmentInjector.setDeviceStore(instance, new EmptyStub());
    return instance;
  }

  /**
   * build() gives each of the nine modules a new default instance when it is null. Only
   * baseComponent has a setter here, and it must be supplied.
   */
  public static final class DaggerLinkFragmentComponentBuilder {
    private DiscoveryModule discoveryModule;

    private ReportFactory reportFactory;

    private PairerModule pairerModule;

    private SmartTalkModule smartTalkModule;

    private RetryPolicyModule retryPolicyModule;

    private FileStorageModule fileStorageModule;

    private BluetoothModule bluetoothModule;

    private CloserModule closerModule;

    private ComplianceModule complianceModule;

    private AppComponent baseComponent;

    private DaggerLinkFragmentComponentBuilder() {}

    public LinkFragmentVisitor build() {
      if (discoveryModule == null) {
        this.discoveryModule = new DiscoveryModule();
      }
      if (reportFactory == null) {
        this.reportFactory = new ReportFactory();
      }
      if (pairerModule == null) {
        this.pairerModule = new PairerModule();
      }
      if (smartTalkModule == null) {
        this.smartTalkModule = new SmartTalkModule();
      }
      if (retryPolicyModule == null) {
        this.retryPolicyModule = new RetryPolicyModule();
      }
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      if (closerModule == null) {
        this.closerModule = new CloserModule();
      }
      if (complianceModule == null) {
        this.complianceModule = new ComplianceModule();
      }
      // AppComponent has no default, so building without it throws IllegalStateException naming
      // that class.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLinkFragmentComponent(this);
    }

    public DaggerLinkFragmentComponentBuilder baseComponent(AppComponent baseComponent) {
      // The value is passed through d.b.b_2.a before being stored.
      this.baseComponent = d.b.b_2.a(baseComponent);
      return this;
    }
  }

  /**
   * Each adapter below holds the AppComponent and calls its getter again on every get(), keeping
   * no result of its own.
   */
  private static class ContextProvider implements a_2<Context> {
    private final AppComponent baseComponent;

    ContextProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Context get() {
      return d.b.b_2.b(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorProvider implements a_2<ExecutorService> {
    private final AppComponent baseComponent;

    ExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ExecutorService get() {
      return d.b.b_2.b(baseComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ScheduledExecutorProvider implements a_2<ScheduledExecutorService> {
    private final AppComponent baseComponent;

    ScheduledExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return d.b.b_2.b(baseComponent.getScheduledExecutorService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements a_2<Resources> {
    private final AppComponent baseComponent;

    ResourcesProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return d.b.b_2.b(baseComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventDispatcherProvider implements a_2<EventDispatcher> {
    private final AppComponent baseComponent;

    EventDispatcherProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public EventDispatcher get() {
      return d.b.b_2.b(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This reads getExecutor2(), not getExecutorService(). pageProvider is the only field built from
   * it.
   */
  private static class AsyncExecutorProvider implements a_2<c.c.b.b.a.v> {
    private final AppComponent baseComponent;

    AsyncExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public c.c.b.b.a.v get() {
      return d.b.b_2.b(baseComponent.getExecutor2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChannelHolderProvider implements a_2<ChannelHolder> {
    private final AppComponent baseComponent;

    ChannelHolderProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ChannelHolder get() {
      return d.b.b_2.b(baseComponent.getChannelHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SmartTalkDeviceProvider implements a_2<DeviceHolderSource> {
    private final AppComponent baseComponent;

    SmartTalkDeviceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return d.b.b_2.b(baseComponent.getDeviceHolderSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
