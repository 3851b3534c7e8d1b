/*
 * Builds the object graph for the device-linking screens and fills three fragment types through
 * the LinkFragmentVisitor callbacks. The nested builder supplies default modules and requires an
 * AppComponent. initialize then wires the providers in dependency order. Application-wide objects
 * are read from that AppComponent through small adapter providers, which query it again on every
 * get and reject null. Most other providers are wrapped in DoubleCheck, so one component creates
 * each at most once and hands the same object to every fragment it injects. Each visit method
 * forwards to an inject method, which stores values into the fragment through the static setters
 * of a matching injector class.
 */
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
import com.albenix.smarttalk.device2.SchemaDiscovery;
import com.albenix.smarttalk.device2.DiscoveryModule;
import com.albenix.smarttalk.device2.FrameFactoryProvider;
import com.albenix.smarttalk.device2.ReportFactory;
import com.albenix.smarttalk.device2.SchedulerProvider;
import com.albenix.smarttalk.device2.SchemaSelectorProvider;
import com.albenix.smarttalk.device2.SessionFactory;
import com.albenix.smarttalk.device2.SessionProvider;
import com.albenix.smarttalk.device2.SessionStarter;
import com.albenix.smarttalk.device2.SmartTalkModule;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscovererFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscoveryFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideEventSinkFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideResourceBindingFactory;
import com.albenix.smarttalk.device2.StorageProvider;
import com.albenix.smarttalk.device2.SessionStarterProvider;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device.EmptyStub;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.xml.XmlParserFactory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The component holds no fragment references. Its only state is the provider graph and the
 * AppComponent set once by initialize, so one instance may inject any number of fragments.
 */
public final class DaggerLinkFragmentComponent implements LinkFragmentVisitor {
  /**
   * Each Provider field below is assigned exactly once, in initialize, and never reassigned, so
   * the graph is fixed for the life of the component.
   */
  private Provider<Context> contextProvider;

  private Provider<DeviceSource> sessionProvider;

  private Provider<ExecutorService> executorProvider;

  private Provider<ScheduledExecutorService> scheduledExecutorProvider;

  private Provider<ConnectionOpener> settingsProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<CodecSource> metricsProvider;

  private Provider<EventDispatcher> eventDispatcherProvider;

  private Provider<ProtocolErrorListener> deviceProvider;

  private Provider<ResponseParser> cacheProvider;

  private Provider<SessionFactory> downloadsProvider;

  private Provider<ResourceReader> accountProvider;

  private Provider<SchemaLoaderSource> accountRepositoryProvider;

  private Provider<RetryPolicyFactory> metricsRepositoryProvider;

  private Provider<SessionStarter> syncProvider;

  private Provider<SchemaSelector> uploadProvider;

  private Provider<com.google.common.util.concurrent.ListeningExecutorService> asyncExecutorProvider;

  private Provider<FileStorage> pageProvider;

  private SchemaRepository_Factory pageFactory;

  private Provider<SchemaDiscovery> deviceSyncProvider;

  private Provider<ComplianceFetcher> smartTalkProvider;

  private Provider<DeviceSessionProbe> fragmentProvider;

  private Provider<BluetoothManager> bluetoothManagerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<ChannelHolder> channelHolderProvider;

  private Provider<DeviceHolderSource> smartTalkDeviceProvider;

  private Provider<Closer> cloudProvider;

  private Provider<AccessoryDriver> linkCPAPProvider;

  /**
   * Kept so the inject and create helpers can call AppComponent getters directly for values that
   * have no provider field here, such as preferences and session info.
   */
  private AppComponent baseComponent;

  /**
   * The constructor is private, so this builder is the only way to obtain a component; each call
   * returns a new, empty builder.
   */
  public static DaggerLinkFragmentComponentBuilder builder() {
    return new DaggerLinkFragmentComponentBuilder();
  }

  private DaggerLinkFragmentComponent(DaggerLinkFragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The order of assignments matters because every create call receives providers assigned on
   * earlier lines, and a field used before its own assignment would still be null when passed in.
   * For example, settingsProvider needs executorProvider and scheduledExecutorProvider, so both
   * adapters are created just before it.
   */
  private void initialize(final DaggerLinkFragmentComponentBuilder builder) {
    this.baseComponent = builder.baseComponent;
    // This adapter is not wrapped in DoubleCheck, so each get asks baseComponent again and repeats
    // the null check.
    this.contextProvider =
        new ContextProvider(builder.baseComponent);
    // With DoubleCheck.provider, the first get calls the wrapped factory and caches the result.
    // Later gets from any thread return that same object for this component.
    this.sessionProvider = dagger.internal.DoubleCheck.provider(PairerModuleFactory.create(builder.pairerModule, contextProvider));
    this.executorProvider =
        new ExecutorProvider(builder.baseComponent);
    this.scheduledExecutorProvider =
        new ScheduledExecutorProvider(builder.baseComponent);
    this.settingsProvider = dagger.internal.DoubleCheck.provider(SchedulerProvider.create(builder.discoveryModule, executorProvider, scheduledExecutorProvider));
    this.resourcesProvider =
        new ResourcesProvider(builder.baseComponent);
    // CodecProviderFactory.getInstance() here and FrameFactoryProvider.getInstance() below come
    // from static getInstance calls rather than from fields of this component.
    this.metricsProvider = dagger.internal.DoubleCheck.provider(SmartTalkModuleProvideResourceBindingFactory.create(builder.smartTalkModule, resourcesProvider, CodecProviderFactory.getInstance()));
    this.eventDispatcherProvider =
        new EventDispatcherProvider(builder.baseComponent);
    this.deviceProvider = dagger.internal.DoubleCheck.provider(SmartTalkModuleProvideEventSinkFactory.create(builder.smartTalkModule, eventDispatcherProvider));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(SmartTalkModuleProvideDiscoveryFactory.create(builder.smartTalkModule));
    // downloadsProvider depends on four providers assigned above it (metricsProvider,
    // deviceProvider, cacheProvider and executorProvider) plus a static frame factory, so none of
    // those assignments may move below this line.
    this.downloadsProvider = dagger.internal.DoubleCheck.provider(SmartTalkModuleProvideDiscovererFactory.create(builder.smartTalkModule, metricsProvider, deviceProvider, cacheProvider, executorProvider, FrameFactoryProvider.getInstance()));
    this.accountProvider = dagger.internal.DoubleCheck.provider(StorageProvider.create(builder.discoveryModule, contextProvider, executorProvider));
    this.accountRepositoryProvider = dagger.internal.DoubleCheck.provider(CodecProvider.create(builder.discoveryModule, accountProvider));
    // This cached retry provider is passed to syncProvider, deviceSyncProvider and
    // smartTalkProvider, so within one component all three receive the same provider object.
    this.metricsRepositoryProvider = dagger.internal.DoubleCheck.provider(RetryPolicyFactoryProvider.create(builder.retryPolicyModule, scheduledExecutorProvider));
    this.syncProvider = dagger.internal.DoubleCheck.provider(SessionStarterProvider.create(builder.discoveryModule, accountRepositoryProvider, metricsRepositoryProvider, XmlParserFactory.getInstance()));
    this.uploadProvider = dagger.internal.DoubleCheck.provider(SchemaSelectorProvider.create(builder.discoveryModule));
    this.asyncExecutorProvider =
        new AsyncExecutorProvider(builder.baseComponent);
    this.pageProvider = dagger.internal.DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.fileStorageModule, contextProvider, asyncExecutorProvider));
    // pageFactory is kept as a SchemaRepository_Factory and, unlike its neighbours, is not passed
    // through dagger.internal.DoubleCheck.provider.
    this.pageFactory = SchemaRepository_Factory.create(pageProvider, SchemaFileNamer_Factory.create());
    // deviceSyncProvider takes the same cached accountProvider that accountRepositoryProvider was
    // built from, together with pageFactory and the shared retry provider.
    this.deviceSyncProvider = dagger.internal.DoubleCheck.provider(CommandProvider.create(builder.discoveryModule, uploadProvider, pageFactory, accountProvider, metricsRepositoryProvider));
    this.smartTalkProvider = dagger.internal.DoubleCheck.provider(ComplianceFetcherProvider.create(builder.complianceModule, metricsRepositoryProvider, XmlParserFactory.getInstance()));
    // fragmentProvider sits at the top of the chain above and takes settingsProvider,
    // downloadsProvider, syncProvider, deviceSyncProvider and smartTalkProvider. DoubleCheck
    // defers construction until injectLinkCPAPFragment first calls get.
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(SessionProvider.create(builder.reportFactory, settingsProvider, downloadsProvider, syncProvider, deviceSyncProvider, smartTalkProvider));
    this.channelHolderProvider =
        new ChannelHolderProvider(builder.baseComponent);
    this.smartTalkDeviceProvider =
        new SmartTalkDeviceProvider(builder.baseComponent);
    // cloudProvider combines two AppComponent-backed adapters, so channelHolderProvider and
    // smartTalkDeviceProvider must be assigned just above it.
    this.cloudProvider = dagger.internal.DoubleCheck.provider(CloserFactory.create(builder.closerModule, channelHolderProvider, smartTalkDeviceProvider));
    this.bluetoothManagerProvider = dagger.internal.DoubleCheck.provider(BluetoothManagerFactory.create(builder.bluetoothModule, contextProvider));
    // The adapter provider is built on the cached manager provider, and the driver below is built
    // on the cached adapter provider, so these three lines must keep this order.
    this.bluetoothAdapterProvider = dagger.internal.DoubleCheck.provider(BluetoothAdapterFactory.create(builder.bluetoothModule, bluetoothManagerProvider));
    this.linkCPAPProvider = dagger.internal.DoubleCheck.provider(AccessoryDriverFactory.create(builder.bluetoothModule, contextProvider, bluetoothAdapterProvider, DeviceFilterFactory.create()));
  }

  /**
   * The visit methods discard the instance that the inject helper returns; injection works only by
   * changing the fragment passed in.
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
   * Fills the fragment through three setter calls. The event dispatcher and the analytics tracker
   * come straight from AppComponent, with the tracker stored through setDeviceSettings, and a new
   * LogicalDayResolver is built on each call. If either AppComponent getter returns null,
   * NullPointerException with the quoted message is thrown and the later setters do not run.
   */
  private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
    DeviceInfoFragmentInjector.setEventDispatcher(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoFragmentInjector.setDeviceSettings(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoFragmentInjector.setMetricsHelper(instance, createBluetoothHelper());
    return instance;
  }

  /**
   * Builds a fresh LogicalDayResolver on every call from AppComponent.getSessionInfo(). Nothing is
   * cached, so two injected fragments get separate instances.
   */
  private LogicalDayResolver createBluetoothHelper() {
    return new LogicalDayResolver(dagger.internal.Preconditions.checkNotNull(baseComponent.getSessionInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Makes fourteen setter calls fed from three kinds of source: objects created new per call
   * (ConnectionRunner, LocationPermissionDialogFactory and the four create helpers),
   * component-cached objects from the DoubleCheck providers, and AppComponent getters. Two
   * LinkCPAPFragments injected by one component therefore share the cached objects, such as the
   * pairer object and the Bluetooth adapter, but not the dialog factories or address stores.
   */
  private LinkCPAPFragment injectLinkCPAPFragment(LinkCPAPFragment instance) {
    LinkCPAPFragmentInjector.setEventDispatcher(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentInjector.setConnectionStore(instance, new ConnectionRunner());
    // On the first injection this get builds the PairerModuleFactory object, and later injections
    // reuse it.
    LinkCPAPFragmentInjector.setPairingStore(instance, sessionProvider.get());
    LinkCPAPFragmentInjector.setDeviceInfoStore(instance, fragmentProvider.get());
    LinkCPAPFragmentInjector.setDeviceSettings(instance, new LocationPermissionDialogFactory());
    LinkCPAPFragmentInjector.setDeviceState(instance, createCredentialHelper());
    LinkCPAPFragmentInjector.setBluetoothCallback(instance, createPreferenceWrapper());
    LinkCPAPFragmentInjector.setAnalyticsCallback(instance, createPreferencesStore());
    LinkCPAPFragmentInjector.setDeviceCallback(instance, cloudProvider.get());
    LinkCPAPFragmentInjector.setSessionStore(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    LinkCPAPFragmentInjector.setSettingsStore(instance, createContextHelper());
    // The fragment uses the same cached bluetoothAdapterProvider that the driver factory behind
    // linkCPAPProvider received.
    LinkCPAPFragmentInjector.setBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    LinkCPAPFragmentInjector.setScanCallback(instance, linkCPAPProvider.get());
    // Unlike executorProvider, this reads getExecutor directly and needs no adapter.
    LinkCPAPFragmentInjector.setExecutor(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getExecutor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This writer and the AccessoryAddressReader below are each built from a separate
   * getPreferences() call and are created new per injection.
   */
  private AccessoryAddressWriter createPreferenceWrapper() {
    return new AccessoryAddressWriter(dagger.internal.Preconditions.checkNotNull(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccessoryAddressReader createPreferencesStore() {
    return new AccessoryAddressReader(dagger.internal.Preconditions.checkNotNull(baseComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This helper and createContextHelper each build a new dialog factory from getContext() on every
   * call; neither uses contextProvider.
   */
  private LimitedFunctionDialogFactory createCredentialHelper() {
    return new LimitedFunctionDialogFactory(dagger.internal.Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private AlertDialogBuilderFactory createContextHelper() {
    return new AlertDialogBuilderFactory(dagger.internal.Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets only two fields: the AppComponent event dispatcher and a new EmptyStub per injection. No
   * cached provider from initialize is used.
   */
  private ManualLinkCPAPFragment injectManualLinkCPAPFragment(ManualLinkCPAPFragment instance) {
    ManualLinkCPAPFragmentInjector.setEventDispatcher(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    ManualLinkCPAPFragmentInjector.setDeviceStore(instance, new EmptyStub());
    return instance;
  }

  /**
   * Only baseComponent has a setter, so the nine module fields stay null until build replaces each
   * one with a default-constructed module.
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

    /**
     * Defaults are stored back into the builder's fields. Calling build twice therefore yields two
     * components that share the same module objects but keep separate DoubleCheck caches. The
     * AppComponent check comes last, after the defaults are filled.
     */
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
      // Without an AppComponent, every adapter provider and inject helper would have nothing to
      // query, so build fails here with IllegalStateException naming the required type.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLinkFragmentComponent(this);
    }

    /**
     * A null argument fails at this call with NullPointerException rather than later in build; the
     * method returns this so calls can be chained.
     */
    public DaggerLinkFragmentComponentBuilder baseComponent(AppComponent baseComponent) {
      // The value is passed through dagger.internal.Preconditions.checkNotNull before being stored.
      this.baseComponent = dagger.internal.Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  /**
   * Each adapter class from here down holds the AppComponent and, on every get, calls one of its
   * getters and throws NullPointerException if that getter returned null. None of them caches its
   * result.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent baseComponent;

    ContextProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExecutorProvider implements Provider<ExecutorService> {
    private final AppComponent baseComponent;

    ExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ScheduledExecutorProvider implements Provider<ScheduledExecutorService> {
    private final AppComponent baseComponent;

    ScheduledExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ScheduledExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getScheduledExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent baseComponent;

    ResourcesProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventDispatcherProvider implements Provider<EventDispatcher> {
    private final AppComponent baseComponent;

    EventDispatcherProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public EventDispatcher get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The ListeningExecutorService handed to FileStorageModule is the value
   * AppComponent.getAdManager() returns.
   */
  private static class AsyncExecutorProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
    private final AppComponent baseComponent;

    AsyncExecutorProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The ChannelHolder given to cloudProvider is the value AppComponent.getLogger() returns.
   */
  private static class ChannelHolderProvider implements Provider<ChannelHolder> {
    private final AppComponent baseComponent;

    ChannelHolderProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ChannelHolder get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.getAnalyticsTracker(), the same getter whose result the fragments receive
   * directly, so cloudProvider is built from that getter's result.
   */
  private static class SmartTalkDeviceProvider implements Provider<DeviceHolderSource> {
    private final AppComponent baseComponent;

    SmartTalkDeviceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public DeviceHolderSource get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
