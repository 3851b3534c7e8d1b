/*
 * Builds the dependency graph for the SmartTalk sync handler and injects it into a handler one
 * field at a time. The nested builder takes the app-level component, supplies a default for every
 * module that was not set, and calls the private constructor. The constructor runs initialize,
 * which wires the providers in dependency order; most are wrapped in DoubleCheck so each hands out
 * one shared instance for the life of the component. Each accept call then runs injectMembers,
 * which fills the handler from those shared providers, from freshly built helpers and from app
 * component getters. The small adapter classes at the end turn app component getters into Provider
 * objects that read the getter again on every get.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.accessory.AccessoryConnection;
import app.accessory.AccessoryServiceWrapperFactory;
import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;
import app.accessory.ConnectionFactory;
import app.accessory.ConnectionModule;
import app.accessory.ConnectionRunner;
import app.accessory.DeviceFilterFactory;
import app.accessory.DeviceSource;
import app.accessory.PairerModule;
import app.accessory.PairerModuleFactory;
import app.accessory.ServiceWrapperModule;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyFactoryProvider;
import com.albenix.sleepstylezh.retry.RetryPolicyModule;
import com.albenix.sleepstylezh.storage.AccessoryAddressReader;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.schema.SchemaFileNamer_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository_Factory;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.services.session.LastSession;
import com.albenix.sleepstylezh.services.session.LastSessionSerializerFactory;
import com.albenix.sleepstylezh.services.session.LastSessionStoreFactory;
import com.albenix.sleepstylezh.stories.account.link.LinkEventHandler;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.SummarySync;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationManagerFactory;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationModule;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;
import com.albenix.smarttalk.a.CodecProviderFactory;
import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.smarttalk.device2.CodecProvider;
import com.albenix.smarttalk.device2.CommandProvider;
import com.albenix.smarttalk.device2.SchemaDiscovery;
import com.albenix.smarttalk.device2.ComplianceFetcher;
import com.albenix.smarttalk.device2.ComplianceFetcherProvider;
import com.albenix.smarttalk.device2.ComplianceModule;
import com.albenix.smarttalk.device2.ConnectionOpener;
import com.albenix.smarttalk.device2.DeviceSessionProbe;
import com.albenix.smarttalk.device2.DiscoveryModule;
import com.albenix.smarttalk.device2.FrameFactoryProvider;
import com.albenix.smarttalk.device2.ReportFactory;
import com.albenix.smarttalk.device2.SchedulerProvider;
import com.albenix.smarttalk.device2.SchemaSelectorProvider;
import com.albenix.smarttalk.device2.SessionFactory;
import com.albenix.smarttalk.device2.SessionProvider;
import com.albenix.smarttalk.device2.SessionStarter;
import com.albenix.smarttalk.device2.SessionStarterProvider;
import com.albenix.smarttalk.device2.SmartTalkModule;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscoveryFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideDiscovererFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideEventSinkFactory;
import com.albenix.smarttalk.device2.SmartTalkModuleProvideResourceBindingFactory;
import com.albenix.smarttalk.device2.StorageProvider;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.albenix.smarttalk.xml.XmlParserFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

// Component that injects the SmartTalk sync service with its dependencies.
public final class DaggerSmartTalkComponent implements SyncServiceListener {
    /**
     * Assigned first in initialize and read by every create method, every adapter and
     * injectMembers; build guarantees it is non-null.
     */
    private AppComponent storiesComponent;
    /**
     * The adapter-typed fields hold no cached value: each get goes back to the app component and
     * re-checks the result for null.
     */
    private ExecutorProvider executorProvider;
    private ScheduledExecutorProvider scheduledExecutorProvider;
    /**
     * This and the other Provider fields are assigned once in initialize; those wrapped in
     * DoubleCheck build their instance on first get and return that same instance afterwards.
     */
    private Provider<ConnectionOpener> sessionFactoryProvider;
    private ResourcesProvider resourcesProvider;
    private Provider<CodecSource> codecSourceProvider;
    private EventDispatcherProvider eventDispatcherProvider;
    private Provider<ProtocolErrorListener> errorListenerProvider;
    private Provider<ResponseParser> responseParserProvider;
    private Provider<SessionFactory> discovererProvider;
    private ContextProvider contextProvider;
    private Provider<ResourceReader> resourceReaderProvider;
    private Provider<SchemaLoaderSource> schemaLoaderSourceProvider;
    private Provider<RetryPolicyFactory> retryPolicyProvider;
    private Provider<SessionStarter> sessionStarterProvider;
    private Provider<SchemaSelector> schemaSelectorProvider;
    private ClockProvider clockProvider;
    private Provider<FileStorage> fileStorageProvider;
    /**
     * Unlike its neighbours, this is not wrapped in DoubleCheck before being handed to
     * CommandProvider.
     */
    private SchemaRepository_Factory schemaRepositoryFactory;
    private Provider<SchemaDiscovery> commandSourceProvider;
    private Provider<ComplianceFetcher> complianceFetcherProvider;
    private Provider<DeviceSessionProbe> deviceSessionProbeProvider;
    private TalkPresenterProvider channelHolderProvider;
    private ConnectionManagerProvider deviceHolderProvider;
    private Provider<Closer> closerProvider;
    private StoryRefProvider storyRefProvider;
    /**
     * Kept both as the raw factory and, below, as the memoised provider built from it;
     * injectMembers reads only the memoised one.
     */
    private LastSessionStoreFactory lastSessionStoreFactory;
    private Provider<ReadWriteStore<LastSession>> lastSessionStoreProvider;
    private Provider<DeviceSource> deviceSourceProvider;
    private Provider<AccessoryConnection> accessoryConnectionProvider;
    private Provider<AccessoryServiceWrapper> accessoryServiceWrapperProvider;
    private Provider<NotificationManager> notificationManagerProvider;

    /**
     * Only entry point for creating a component; the builder's constructor is private.
     */
    public static SmartTalkComponentBuilder builder() {
        return new SmartTalkComponentBuilder();
    }

    /**
     * checkNotNull throws NullPointerException with the given message if the app component returns
     * null preferences; the same guard wraps every app component getter in this class.
     */
    private AccessoryAddressReader createPreferenceStore() {
        return new AccessoryAddressReader((SharedPreferences) Preconditions.checkNotNull(this.storiesComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A new ChannelEstablisher is built on every call, from the ChannelHolder returned by
     * getLogger, the DeviceHolderSource from getAnalyticsTracker and the event dispatcher.
     */
    private ChannelEstablisher createSmartTalkSession() {
        return new ChannelEstablisher((ChannelHolder) Preconditions.checkNotNull(this.storiesComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), (DeviceHolderSource) Preconditions.checkNotNull(this.storiesComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a new listener on each call, but they all share the memoised Closer. injectMembers
     * calls this once directly and once more through createLinkHandler, so one handler holds two
     * distinct listeners over the same Closer.
     */
    private AccessoryEventListener createSyncHandler() {
        return new AccessoryEventListener(this.closerProvider.get(), (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The DemoModePreferences come from getScreenRouter. Each SummarySync gets its own
     * SummaryNotifier from createNotificationHelper.
     */
    private SummarySync createMetricsLoader() {
        return new SummarySync((DemoModePreferences) Preconditions.checkNotNull(this.storiesComponent.getScreenRouter(), "Cannot return null from a non-@Nullable component method"), createNotificationHelper());
    }

    /**
     * Shares the single memoised DeviceSessionProbe that injectMembers also sets through
     * setSyncMetrics.
     */
    private SmartTalkDiscoveryListener createSyncController() {
        return new SmartTalkDiscoveryListener(this.deviceSessionProbeProvider.get(), (ChannelHolder) Preconditions.checkNotNull(this.storiesComponent.getLogger(), "Cannot return null from a non-@Nullable component method"), (DeviceHolderSource) Preconditions.checkNotNull(this.storiesComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The accessory service wrapper is memoised, while the AccessoryEventListener is built fresh
     * for this handler.
     */
    private LinkEventHandler createLinkHandler() {
        return new LinkEventHandler(this.accessoryServiceWrapperProvider.get(), createSyncHandler(), (DeviceHolderSource) Preconditions.checkNotNull(this.storiesComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Context is re-read from the app component on each call; the NotificationManager is the
     * single memoised instance.
     */
    private SummaryNotifier createNotificationHelper() {
        return new SummaryNotifier((Context) Preconditions.checkNotNull(this.storiesComponent.getContext(), "Cannot return null from a non-@Nullable component method"), this.notificationManagerProvider.get());
    }

    /**
     * Each call creates a new ServiceRegistry, so every injected handler gets its own registry.
     */
    private ServiceScheduler createDataSource() {
        return new ServiceScheduler((Context) Preconditions.checkNotNull(this.storiesComponent.getContext(), "Cannot return null from a non-@Nullable component method"), new ServiceRegistry());
    }

    /**
     * Order matters: each provider must exist before a later line passes it to a factory, or that
     * factory receives null. For example, deviceSessionProbeProvider takes five providers assigned
     * on earlier lines; moving its line above commandSourceProvider would hand it a null command
     * source.
     */
    private void initialize(SmartTalkComponentBuilder smartTalkComponentBuilder) {
        this.storiesComponent = smartTalkComponentBuilder.storiesComponent;
        // The builder has already checked that storiesComponent is non-null, so every adapter
        // created here holds a usable component.
        this.executorProvider = new ExecutorProvider(smartTalkComponentBuilder.storiesComponent);
        ScheduledExecutorProvider scheduledExecutorProvider = new ScheduledExecutorProvider(smartTalkComponentBuilder.storiesComponent);
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        // The ConnectionOpener is built from the discovery module, the plain executor adapter and
        // the scheduled executor adapter.
        this.sessionFactoryProvider = DoubleCheck.provider(SchedulerProvider.create(smartTalkComponentBuilder.discoveryModule, this.executorProvider, scheduledExecutorProvider));
        ResourcesProvider resourcesProvider = new ResourcesProvider(smartTalkComponentBuilder.storiesComponent);
        this.resourcesProvider = resourcesProvider;
        // One CodecSource per component, built from Resources and the singleton
        // CodecProviderFactory.
        this.codecSourceProvider = DoubleCheck.provider(SmartTalkModuleProvideResourceBindingFactory.create(smartTalkComponentBuilder.smartTalkModule, resourcesProvider, CodecProviderFactory.getInstance()));
        EventDispatcherProvider eventDispatcherProvider = new EventDispatcherProvider(smartTalkComponentBuilder.storiesComponent);
        this.eventDispatcherProvider = eventDispatcherProvider;
        // The ProtocolErrorListener is backed by the event dispatcher adapter, so protocol errors
        // reach the app's dispatcher.
        this.errorListenerProvider = DoubleCheck.provider(SmartTalkModuleProvideEventSinkFactory.create(smartTalkComponentBuilder.smartTalkModule, eventDispatcherProvider));
        this.responseParserProvider = DoubleCheck.provider(SmartTalkModuleProvideDiscoveryFactory.create(smartTalkComponentBuilder.smartTalkModule));
        // The SessionFactory combines the memoised codec source, error listener and response
        // parser with the executor adapter and the singleton frame factory.
        this.discovererProvider = DoubleCheck.provider(SmartTalkModuleProvideDiscovererFactory.create(smartTalkComponentBuilder.smartTalkModule, this.codecSourceProvider, this.errorListenerProvider, this.responseParserProvider, this.executorProvider, FrameFactoryProvider.getInstance()));
        ContextProvider contextProvider = new ContextProvider(smartTalkComponentBuilder.storiesComponent);
        this.contextProvider = contextProvider;
        // The ResourceReader uses the context and the executor adapter; the SchemaLoaderSource on
        // the next line is layered on top of it.
        this.resourceReaderProvider = DoubleCheck.provider(StorageProvider.create(smartTalkComponentBuilder.discoveryModule, contextProvider, this.executorProvider));
        this.schemaLoaderSourceProvider = DoubleCheck.provider(CodecProvider.create(smartTalkComponentBuilder.discoveryModule, this.resourceReaderProvider));
        // A single retry policy factory, driven by the scheduled executor, is shared by the
        // session starter, the command source and the compliance fetcher.
        this.retryPolicyProvider = DoubleCheck.provider(RetryPolicyFactoryProvider.create(smartTalkComponentBuilder.retryPolicyModule, this.scheduledExecutorProvider));
        this.sessionStarterProvider = DoubleCheck.provider(SessionStarterProvider.create(smartTalkComponentBuilder.discoveryModule, this.schemaLoaderSourceProvider, this.retryPolicyProvider, XmlParserFactory.getInstance()));
        this.schemaSelectorProvider = DoubleCheck.provider(SchemaSelectorProvider.create(smartTalkComponentBuilder.discoveryModule));
        ClockProvider clockProvider = new ClockProvider(smartTalkComponentBuilder.storiesComponent);
        this.clockProvider = clockProvider;
        // FileStorage is built from the context and clockProvider; it then backs the schema
        // repository factory.
        Provider<FileStorage> fileStorageProvider = DoubleCheck.provider(FileStorageModule_ProvideFactory.create(smartTalkComponentBuilder.fileStorageModule, this.contextProvider, clockProvider));
        this.fileStorageProvider = fileStorageProvider;
        this.schemaRepositoryFactory = SchemaRepository_Factory.create(fileStorageProvider, SchemaFileNamer_Factory.create());
        // The SchemaDiscovery combines the schema selector, the unscoped schema repository
        // factory, the resource reader and the shared retry policy.
        this.commandSourceProvider = DoubleCheck.provider(CommandProvider.create(smartTalkComponentBuilder.discoveryModule, this.schemaSelectorProvider, this.schemaRepositoryFactory, this.resourceReaderProvider, this.retryPolicyProvider));
        this.complianceFetcherProvider = DoubleCheck.provider(ComplianceFetcherProvider.create(smartTalkComponentBuilder.complianceModule, this.retryPolicyProvider, XmlParserFactory.getInstance()));
        // The DeviceSessionProbe brings together the report factory, the opener, the discoverer,
        // the session starter, the command source and the compliance fetcher, all memoised above.
        this.deviceSessionProbeProvider = DoubleCheck.provider(SessionProvider.create(smartTalkComponentBuilder.reportFactory, this.sessionFactoryProvider, this.discovererProvider, this.sessionStarterProvider, this.commandSourceProvider, this.complianceFetcherProvider));
        this.channelHolderProvider = new TalkPresenterProvider(smartTalkComponentBuilder.storiesComponent);
        ConnectionManagerProvider connectionManagerProvider = new ConnectionManagerProvider(smartTalkComponentBuilder.storiesComponent);
        this.deviceHolderProvider = connectionManagerProvider;
        // The Closer draws on the ChannelHolder and DeviceHolderSource adapters; it is memoised,
        // so the sync client and every AccessoryEventListener share it.
        this.closerProvider = DoubleCheck.provider(CloserFactory.create(smartTalkComponentBuilder.closerModule, this.channelHolderProvider, connectionManagerProvider));
        StoryRefProvider storyRefProvider = new StoryRefProvider(smartTalkComponentBuilder.storiesComponent);
        this.storyRefProvider = storyRefProvider;
        LastSessionStoreFactory sessionStoreFactory = LastSessionStoreFactory.create(storyRefProvider, LastSessionSerializerFactory.getInstance());
        this.lastSessionStoreFactory = sessionStoreFactory;
        // The raw Provider cast lets the factory be wrapped by DoubleCheck, so one last-session
        // store exists per component.
        this.lastSessionStoreProvider = DoubleCheck.provider((Provider) sessionStoreFactory);
        this.deviceSourceProvider = DoubleCheck.provider(PairerModuleFactory.create(smartTalkComponentBuilder.pairerModule, this.contextProvider));
        // The accessory connection uses the context, a new device filter and the executor adapter;
        // the service wrapper on the next line wraps this connection and the event dispatcher.
        this.accessoryConnectionProvider = DoubleCheck.provider(ConnectionFactory.create(smartTalkComponentBuilder.connectionModule, this.contextProvider, DeviceFilterFactory.create(), this.executorProvider));
        this.accessoryServiceWrapperProvider = DoubleCheck.provider(AccessoryServiceWrapperFactory.create(smartTalkComponentBuilder.serviceWrapperModule, this.accessoryConnectionProvider, this.eventDispatcherProvider));
        this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(smartTalkComponentBuilder.notificationModule, this.contextProvider));
    }

    /**
     * Setters run in the order written. If any app component getter returns null, checkNotNull
     * throws partway through, and the setters that already ran stay applied. Returns the same
     * handler it was given.
     */
    private SmartTalkSyncHandler injectMembers(SmartTalkSyncHandler smartTalkSyncService) {
        SmartTalkFieldInjector.setSmartTalkClient(smartTalkSyncService, (DeviceHolderSource) Preconditions.checkNotNull(this.storiesComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        SmartTalkFieldInjector.setEventDispatcher(smartTalkSyncService, (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method"));
        // A new ConnectionRunner is created for each injected handler.
        SmartTalkFieldInjector.setSyncSession(smartTalkSyncService, new ConnectionRunner());
        SmartTalkFieldInjector.setSyncState(smartTalkSyncService, (ChannelHolder) Preconditions.checkNotNull(this.storiesComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // The same probe instance is also given to the SmartTalkDiscoveryListener created for
        // setSyncProcessor.
        SmartTalkFieldInjector.setSyncMetrics(smartTalkSyncService, this.deviceSessionProbeProvider.get());
        SmartTalkFieldInjector.setProfileProvider(smartTalkSyncService, (ReadableStore) Preconditions.checkNotNull(this.storiesComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
        SmartTalkFieldInjector.setSyncHandler(smartTalkSyncService, createSyncHandler());
        SmartTalkFieldInjector.setUserRepository(smartTalkSyncService, createDataSource());
        // The last-session store is memoised, so every handler injected by this component shares
        // it.
        SmartTalkFieldInjector.setSyncResultCache(smartTalkSyncService, this.lastSessionStoreProvider.get());
        SmartTalkFieldInjector.setSyncListener(smartTalkSyncService, this.deviceSourceProvider.get());
        // createLinkHandler builds a second AccessoryEventListener, separate from the one set on
        // the line above.
        SmartTalkFieldInjector.setLinkManager(smartTalkSyncService, createLinkHandler());
        SmartTalkFieldInjector.setSyncCallback(smartTalkSyncService, this.complianceFetcherProvider.get());
        SmartTalkFieldInjector.setSyncScheduler(smartTalkSyncService, createSmartTalkSession());
        SmartTalkFieldInjector.setSyncProcessor(smartTalkSyncService, createSyncController());
        SmartTalkFieldInjector.setSyncStories(smartTalkSyncService, createMetricsLoader());
        SmartTalkFieldInjector.setSyncRepository(smartTalkSyncService, createPreferenceStore());
        SmartTalkFieldInjector.setPreferences(smartTalkSyncService, (SharedPreferences) Preconditions.checkNotNull(this.storiesComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
        // The same memoised Closer used by the listeners is set here as the sync client.
        SmartTalkFieldInjector.setSyncClient(smartTalkSyncService, this.closerProvider.get());
        return smartTalkSyncService;
    }

    /**
     * Each call injects a fresh set of per-call helpers but reuses every DoubleCheck-backed
     * instance, so handlers injected by one component share those objects.
     */
    @Override // com.albenix.sleepstylezh.sync.smarttalk.SyncServiceListener
    public void accept(SmartTalkSyncHandler smartTalkSyncService) {
        injectMembers(smartTalkSyncService);
    }

    /**
     * Reached only from SmartTalkComponentBuilder.build, after every module has a value.
     */
    private DaggerSmartTalkComponent(SmartTalkComponentBuilder smartTalkComponentBuilder) {
        initialize(smartTalkComponentBuilder);
    }

    /**
     * The only public setter is storiesComponent; every module field is left null until build
     * fills in a default.
     */
    public static final class SmartTalkComponentBuilder {
        private AppComponent storiesComponent;
        private DiscoveryModule discoveryModule;
        private SmartTalkModule smartTalkModule;
        private ReportFactory reportFactory;
        private FileStorageModule fileStorageModule;
        private RetryPolicyModule retryPolicyModule;
        private ComplianceModule complianceModule;
        private CloserModule closerModule;
        private PairerModule pairerModule;
        private ConnectionModule connectionModule;
        private ServiceWrapperModule serviceWrapperModule;
        private NotificationModule notificationModule;

        /**
         * Rejects null at once instead of waiting for build.
         */
        public SmartTalkComponentBuilder storiesComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.storiesComponent = appComponent;
            return this;
        }

        /**
         * Calling build twice yields two components that share the same module objects but keep
         * separate DoubleCheck caches, and therefore separate shared instances.
         */
        public SyncServiceListener build() {
            if (this.reportFactory == null) {
                this.reportFactory = new ReportFactory();
            }
            if (this.discoveryModule == null) {
                this.discoveryModule = new DiscoveryModule();
            }
            if (this.smartTalkModule == null) {
                this.smartTalkModule = new SmartTalkModule();
            }
            if (this.retryPolicyModule == null) {
                this.retryPolicyModule = new RetryPolicyModule();
            }
            if (this.fileStorageModule == null) {
                this.fileStorageModule = new FileStorageModule();
            }
            if (this.complianceModule == null) {
                this.complianceModule = new ComplianceModule();
            }
            if (this.closerModule == null) {
                this.closerModule = new CloserModule();
            }
            if (this.pairerModule == null) {
                this.pairerModule = new PairerModule();
            }
            if (this.serviceWrapperModule == null) {
                this.serviceWrapperModule = new ServiceWrapperModule();
            }
            if (this.connectionModule == null) {
                this.connectionModule = new ConnectionModule();
            }
            if (this.notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            // Checked only after the defaults are filled in; a missing app component fails with
            // IllegalStateException naming AppComponent's canonical class name.
            if (this.storiesComponent != null) {
                return new DaggerSmartTalkComponent(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        /**
         * Private, so instances come only from DaggerSmartTalkComponent.builder().
         */
        private SmartTalkComponentBuilder() {
        }
    }

    /**
     * Casts the object from getAdManager to ExecutorService, so a getter result of another type
     * fails with ClassCastException on get; it feeds the opener, discoverer, resource reader and
     * accessory connection.
     */
    private static class ExecutorProvider implements Provider<ExecutorService> {
        private final AppComponent storiesComponent;

        ExecutorProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public ExecutorService get() {
            return (ExecutorService) Preconditions.checkNotNull(this.storiesComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the ConnectionOpener and the retry policy factory.
     */
    private static class ScheduledExecutorProvider implements Provider<ScheduledExecutorService> {
        private final AppComponent storiesComponent;

        ScheduledExecutorProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public ScheduledExecutorService get() {
            return (ScheduledExecutorService) Preconditions.checkNotNull(this.storiesComponent.getScheduledExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes getSessionStore as a KeyValueStore; LastSessionStoreFactory reads it when the
     * memoised store is first requested.
     */
    private static class StoryRefProvider implements Provider<KeyValueStore> {
        private final AppComponent storiesComponent;

        StoryRefProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public KeyValueStore get() {
            return (KeyValueStore) Preconditions.checkNotNull(this.storiesComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Resources feed only the CodecSource binding.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent storiesComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public Resources get() {
            return (Resources) Preconditions.checkNotNull(this.storiesComponent.getResources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * DeviceHolderSource comes from getAnalyticsTracker and is used by the Closer.
     */
    private static class ConnectionManagerProvider implements Provider<DeviceHolderSource> {
        private final AppComponent storiesComponent;

        ConnectionManagerProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public DeviceHolderSource get() {
            return (DeviceHolderSource) Preconditions.checkNotNull(this.storiesComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the ProtocolErrorListener and the accessory service wrapper providers.
     */
    private static class EventDispatcherProvider implements Provider<EventDispatcher> {
        private final AppComponent storiesComponent;

        EventDispatcherProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public EventDispatcher get() {
            return (EventDispatcher) Preconditions.checkNotNull(this.storiesComponent.getEventDispatcher(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Context feeds the resource reader, file storage, pairer, accessory connection and
     * notification manager providers.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent storiesComponent;

        ContextProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public Context get() {
            return (Context) Preconditions.checkNotNull(this.storiesComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The ChannelHolder comes from getLogger and is used only by the Closer.
     */
    private static class TalkPresenterProvider implements Provider<ChannelHolder> {
        private final AppComponent storiesComponent;

        TalkPresenterProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public ChannelHolder get() {
            return (ChannelHolder) Preconditions.checkNotNull(this.storiesComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the same getAdManager getter as ExecutorProvider but casts the result to a Guava
     * ListeningExecutorService; FileStorage receives it, and a result that is not one fails with
     * ClassCastException on get.
     */
    private static class ClockProvider implements Provider<com.google.common.util.concurrent.ListeningExecutorService> {
        private final AppComponent storiesComponent;

        ClockProvider(AppComponent appComponent) {
            this.storiesComponent = appComponent;
        }

        @Override // javax.inject.Provider
        public com.google.common.util.concurrent.ListeningExecutorService get() {
            return (com.google.common.util.concurrent.ListeningExecutorService) Preconditions.checkNotNull(this.storiesComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
