/*
 * Wires the upload dependencies for a CachedDataUploader from an AppComponent. The builder
 * requires an AppComponent and defaults the three modules. initialize then creates providers in
 * dependency order, and inject copies values from them into the uploader's fields through
 * UploaderFieldSetter. Providers wrapped in DoubleCheck return one shared instance per component,
 * while the small nested providers read from the AppComponent on every call.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.content.Context;

import app.accessory.ChannelHolder;
import app.accessory.Closer;
import app.accessory.CloserFactory;
import app.accessory.CloserModule;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule;
import com.albenix.sleepstylezh.l.f.filestore.FileStorageModule_ProvideFactory;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.services.ServiceModule;
import com.albenix.sleepstylezh.services.ServiceRegistry;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.smarttalk.device.DeviceHolderSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUploadComponent implements UploaderInjector {

    /**
     * Kept for inject and createServiceHelper, which read the session store, analytics tracker and
     * context directly from it.
     */
    private AppComponent appComponent;
    private Provider<UploadFileManager> fileManagerProvider;
    private ContextProvider uploader;
    private SerializerProvider uploaderInjector;
    private Provider<FileStorage> cloudDataSourceProvider;
    private CachedDataStoreFactory cachedDataStoreFactory;
    private Provider<CachedDataSource> cachedDataStoreProvider;
    private SchedulerProvider fileManagerFactory;
    private DeviceConnectionProvider fileUploadFunction;
    private Provider<Closer> closerProvider;
    private RetrofitProvider uploaderFieldSetter;
    private Provider<UploadApi> uploadApiProvider;

    public static UploadComponentBuilder builder() {
        return new UploadComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(UploadComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck memoizes, so each file manager request within this component returns the
        // same UploadFileManager.
        this.fileManagerProvider = DoubleCheck.provider(UploadFileManagerFactory.getInstance());
        this.uploader = new ContextProvider(builder.appComponent);
        this.uploaderInjector = new SerializerProvider(builder.appComponent);
        // The file storage provider is built from the FileStorageModule with the context provider
        // held in uploader and the executor provider held in uploaderInjector.
        this.cloudDataSourceProvider = DoubleCheck.provider(FileStorageModule_ProvideFactory.create(builder.cloudDataModule, uploader, uploaderInjector));
        // Must come after the two providers above, because the factory captures them when it is
        // created.
        this.cachedDataStoreFactory = CachedDataStoreFactory.create(fileManagerProvider, cloudDataSourceProvider);
        // The raw cast widens the CachedDataStore provider to the CachedDataSource type the field
        // needs; DoubleCheck makes the store a single shared instance within this component.
        this.cachedDataStoreProvider = DoubleCheck.provider((Provider) cachedDataStoreFactory);
        this.fileManagerFactory = new SchedulerProvider(builder.appComponent);
        this.fileUploadFunction = new DeviceConnectionProvider(builder.appComponent);

        // The closer is built from the CloserModule with the ChannelHolder from fileManagerFactory
        // and the DeviceHolderSource from fileUploadFunction.
        this.closerProvider = DoubleCheck.provider(CloserFactory.create(builder.closerModule, fileManagerFactory, fileUploadFunction));

        this.uploaderFieldSetter = new RetrofitProvider(builder.appComponent);
        // UploadApi is created once per component from the Retrofit instance that
        // uploaderFieldSetter reads from the AppComponent.
        this.uploadApiProvider = DoubleCheck.provider(UploadServiceFactory.create(builder.uploadServiceModule, uploaderFieldSetter));
    }

    @Override
    public void inject(CachedDataUploader downloader) {
        injectUploader(downloader);
    }

    /**
     * Sets the six fields in a fixed order. The service helper is new on each call. The
     * preferences and device manager come straight from the AppComponent and throw
     * NullPointerException if null.
     */
    private CachedDataUploader injectUploader(CachedDataUploader instance) {

        UploaderFieldSetter.setServiceHelper(instance, createServiceHelper());
        UploaderFieldSetter.setCachedDataSource(instance, cachedDataStoreProvider.get());
        KeyValueStore keyValueStore = appComponent.getSessionStore();
        UploaderFieldSetter.setPreferences(instance, Preconditions.checkNotNull(keyValueStore, "Cannot return null from a non-@Nullable component method"));
        DeviceHolderSource deviceManager = appComponent.getAnalyticsTracker();
        UploaderFieldSetter.setDeviceManager(instance, Preconditions.checkNotNull(deviceManager, "Cannot return null from a non-@Nullable component method"));
        UploaderFieldSetter.setCloser(instance, closerProvider.get());
        UploaderFieldSetter.setUploadApi(instance, uploadApiProvider.get());
        return instance;
    }

    private DaggerUploadComponent(UploadComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Creates a new ServiceScheduler with a new ServiceRegistry on every call, so it is not shared
     * between injections.
     */
    private ServiceScheduler createServiceHelper() {
        Context context = appComponent.getContext();
        ServiceRegistry registry = new ServiceRegistry();
        return new ServiceScheduler(Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method"), registry);
    }

    /**
     * Forwards to appComponent.getContext() on every call and rejects a null result with
     * NullPointerException.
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
     * Supplies the ListeningExecutorService returned by getAdManager, checked for null on each
     * call.
     */
    private static class SerializerProvider implements Provider<ListeningExecutorService> {
        private final AppComponent appComponent;

        SerializerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ListeningExecutorService get() {
            return Preconditions.checkNotNull(appComponent.getAdManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the DeviceHolderSource returned by getAnalyticsTracker, checked for null on each
     * call.
     */
    private static class DeviceConnectionProvider implements Provider<DeviceHolderSource> {
        private final AppComponent appComponent;

        DeviceConnectionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DeviceHolderSource get() {
            return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ChannelHolder returned by getLogger, checked for null on each call.
     */
    private static class SchedulerProvider implements Provider<ChannelHolder> {
        private final AppComponent appComponent;

        SchedulerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ChannelHolder get() {
            return Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Retrofit instance returned by getCookieJar, checked for null on each call.
     */
    private static class RetrofitProvider implements Provider<retrofit2.Retrofit> {
        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public retrofit2.Retrofit get() {
            return Preconditions.checkNotNull(appComponent.getCookieJar(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the AppComponent and modules before construction. The module fields have no setters
     * here, so build fills them with default instances.
     */
    public static final class UploadComponentBuilder {
        private FileStorageModule cloudDataModule;
        private CloserModule closerModule;
        private UploadServiceModule uploadServiceModule;
        private AppComponent appComponent;

        private UploadComponentBuilder() {
        }

        @Deprecated
        public UploadComponentBuilder setServiceModule(ServiceModule serviceModule) {
            Preconditions.checkNotNull(serviceModule);
            // The module is checked but not kept
            return this;
        }

        public UploadComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Defaults are filled before the AppComponent check, and a missing AppComponent throws
         * IllegalStateException instead of building a component.
         */
        public UploaderInjector build() {
            if (cloudDataModule == null) {
                this.cloudDataModule = new FileStorageModule();
            }
            if (closerModule == null) {
                this.closerModule = new CloserModule();
            }
            if (uploadServiceModule == null) {
                this.uploadServiceModule = new UploadServiceModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUploadComponent(this);
        }
    }
}
