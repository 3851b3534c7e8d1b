/*
 * Wires MainActivity's dependencies from an AppComponent plus three modules. Builder takes the
 * AppComponent and fills in default BluetoothModule, NetworkModule and IdleModeReceiverModule
 * instances, then build() hands itself to the private constructor, whose initialize() assembles
 * the providers in dependency order. inject() then writes eight values into the activity through
 * MainActivityMembersInjector. Values from providers wrapped in DoubleCheck are built once and
 * reused on later injections from the same component. The accessory monitor and the scheduler are
 * created anew on every call. The remaining values are fetched from the AppComponent each time and
 * null-checked.
 */
package com.albenix.sleepstylezh.stories.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import app.accessory.BluetoothAccessoryMonitor;
import app.accessory.BluetoothAdapterFactory;
import app.accessory.BluetoothManagerFactory;
import app.accessory.BluetoothModule;
import app.accessory.DeviceFilter;

import com.albenix.sleepstylezh.di.network.ConnectivityManagerFactory;
import com.albenix.sleepstylezh.di.network.NetworkCheckerFactory;
import com.albenix.sleepstylezh.di.network.NetworkModule;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceRegistryFactory;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.ServiceSchedulerFactory;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiver;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiverFactory;
import com.albenix.sleepstylezh.sync.smarttalk.IdleModeReceiverModule;
import com.albenix.sleepstylezh.view.utils.ViewUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMainActivityComponent implements MainActivityComponent {
  // Kept after initialize() so that every inject() call can read the context, executor, event
  // dispatcher, preferences and analytics tracker from it.
  private AppComponent appComponent;

  private ViewUtils viewUtils;

  private ResourcesProvider resourcesProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private ContextProvider contextProvider;

  // Holds one NetworkStatusChecker per component, built from the connectivity manager, the view
  // utilities and the resources provider.
  private Provider<NetworkStatusChecker> sleepDataProvider;

  // Not wrapped in DoubleCheck; its only consumer here is the IdleModeReceiver factory below.
  private ServiceSchedulerFactory sleepSyncModule;

  private Provider<BluetoothManager> bluetoothManagerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<IdleModeReceiver> syncManagerProvider;

  // Private, so instances come only from Builder.build(), which has already set appComponent and
  // the three modules.
  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each provider must exist before a later factory takes it.
  // contextProvider comes first because the Bluetooth manager, connectivity manager and ViewUtils
  // factories take it. The adapter needs the manager provider. The network checker needs the
  // connectivity, view-utils and resources providers.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Reads the context from appComponent on each get() rather than storing it.
    this.contextProvider =
        new ContextProvider(builder.appComponent);
    this.bluetoothManagerProvider =
        DoubleCheck.provider(
            BluetoothManagerFactory.create(
                builder.appModule,
                contextProvider));
    // The adapter is derived from the cached BluetoothManager; DoubleCheck defers building both
    // until the first get().
    this.bluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothAdapterFactory.create(builder.appModule, bluetoothManagerProvider));
    this.connectivityManagerProvider =
        DoubleCheck.provider(
            ConnectivityManagerFactory.create(builder.sleepModule, contextProvider));
    this.viewUtils =
        ViewUtils.create(
            contextProvider);
    this.resourcesProvider =
        new ResourcesProvider(builder.appComponent);
    this.sleepDataProvider =
        DoubleCheck.provider(
            NetworkCheckerFactory.create(
                builder.sleepModule,
                connectivityManagerProvider,
                viewUtils,
                resourcesProvider));
    // This scheduler gets its registry from ServiceRegistryFactory.getInstance(), while the
    // activity's own scheduler gets a registry created with new in createDeviceManager().
    this.sleepSyncModule = ServiceSchedulerFactory.create(contextProvider, ServiceRegistryFactory.getInstance());
    this.syncManagerProvider =
        DoubleCheck.provider(
            IdleModeReceiverFactory.create(
                builder.smartTalkModule,
                sleepSyncModule));
  }

  // Built anew on each inject call with a fresh DeviceFilter. Preconditions turns a null context
  // or executor from appComponent into a NullPointerException carrying the given message.
  private BluetoothAccessoryMonitor createSmartTalkClient() {
    return new BluetoothAccessoryMonitor(
        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        new DeviceFilter(),
        Preconditions.checkNotNull(appComponent.getExecutor(), "Cannot return null from a non-@Nullable component method"));
  }

  // Each call returns a new ServiceScheduler over a new ServiceRegistry, so activities injected
  // separately never share this scheduler.
  private ServiceScheduler createDeviceManager() {
    Context context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    ServiceRegistry sleepDataServiceRegistry = new ServiceRegistry();
    return new ServiceScheduler(context,
            sleepDataServiceRegistry
            );
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // The adapter, network checker and idle receiver are the same objects on repeated injections
  // from this component, while the monitor and scheduler are new each time. A null from any
  // AppComponent getter stops injection part-way with a NullPointerException, and the fields
  // written before it stay set.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivityMembersInjector.injectRouter(instance, createSmartTalkClient());
    MainActivityMembersInjector.injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    MainActivityMembersInjector.injectEventDispatcher(
        instance,
        Preconditions.checkNotNull(appComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    MainActivityMembersInjector.injectSleepRepository(instance, sleepDataProvider.get());
    MainActivityMembersInjector.injectDeviceHelper(instance, createDeviceManager());
    MainActivityMembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    // The activity's smartTalkClient field receives whatever appComponent.getAnalyticsTracker()
    // returns.
    MainActivityMembersInjector.injectSmartTalkClient(instance, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    MainActivityMembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    return instance;
  }

  // Only appComponent has a setter, and the three module fields are not assigned before build(),
  // so build() always uses the default modules.
  public static final class Builder {
    private AppComponent appComponent;

    private BluetoothModule appModule;

    private NetworkModule sleepModule;

    private IdleModeReceiverModule smartTalkModule;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails here with a NullPointerException rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityComponent build() {
      if (appModule == null) {
        this.appModule = new BluetoothModule();
      }
      if (sleepModule == null) {
        this.sleepModule = new NetworkModule();
      }
      if (smartTalkModule == null) {
        this.smartTalkModule = new IdleModeReceiverModule();
      }
      // Checked after the module defaults are filled; a missing AppComponent throws
      // IllegalStateException naming the class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
  }

  // Looks up the context on every get(), so a null from appComponent surfaces at the point of use.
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

  // Does the same lazy, null-checked lookup for Resources, which only the network checker uses.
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
}
