/*
 * Builds and holds the app's object graph. The Builder requires an AppModule and fills in default
 * StoreModule, CryptoModule and ApiModule instances; the constructor then runs initialize, which
 * wires factories in dependency order, from the Application and SharedPreferences through the
 * credential stores, the OkHttp client and the converters, up to Retrofit. Most factories are
 * wrapped in DoubleCheck, which creates the object on the first get and returns that same instance
 * afterwards, so each getter hands out one shared object per component. The provided objects
 * themselves are created lazily on first request, not in initialize.
 */
package com.albenix.sleepstylezh;

import android.app.Application;
import android.content.SharedPreferences;

import app.accessory.ChannelHolder;
import app.accessory.ChannelHolderFactory;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.smarttalk.device.DeviceHolderFactory;
import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.auth.AuthInterceptor;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.auth.AuthTokenStoreFactory;
import com.albenix.sleepstylezh.auth.AuthenticatorFactory;
import com.albenix.sleepstylezh.auth.CryptoModule;
import com.albenix.sleepstylezh.auth.CryptoStore;
import com.albenix.sleepstylezh.auth.CryptoStoreFactory;
import com.albenix.sleepstylezh.auth.EncryptedPasswordStoreFactory;
import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.auth.PasswordManagerFactory;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.retry.ListeningExecutorProvider;
import com.albenix.sleepstylezh.retry.ScheduledExecutorProvider;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.SharedPreferencesFactory;
import com.albenix.sleepstylezh.storage.StoreFactory;
import com.albenix.sleepstylezh.storage.UserDtoStoreFactory;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.l.f.prefs.SharedPrefsStore_Factory;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.di.network.ApiAdapterFactory;
import com.albenix.sleepstylezh.di.network.ApiClientFactory;
import com.albenix.sleepstylezh.di.network.ApiInterceptorFactory;
import com.albenix.sleepstylezh.di.network.ApiModule;
import com.albenix.sleepstylezh.di.network.ConverterFactoryModule;
import com.albenix.sleepstylezh.di.network.OkHttpClientFactory;
import com.albenix.sleepstylezh.di.network.RetrofitFactory;
import com.albenix.sleepstylezh.api.converter.ConverterFactoryAdapter;
import com.albenix.sleepstylezh.api.converter.ConverterSetFactory;
import com.albenix.sleepstylezh.api.converter.ConverterSource;
import com.albenix.sleepstylezh.api.converter.ConverterSubsetFactory;
import com.albenix.sleepstylezh.api.converter.DeviceLinkRequestConverterFactory;
import com.albenix.sleepstylezh.api.converter.EmptyBodyConverterFactory;
import com.albenix.sleepstylezh.api.converter.LinkResponseConverterFactory;
import com.albenix.sleepstylezh.api.converter.PasswordResetRequestConverterFactory;
import com.albenix.sleepstylezh.api.converter.RegistrationRequestConverterFactory;
import com.albenix.sleepstylezh.api.converter.RegistrationResponseConverterFactory;
import com.albenix.sleepstylezh.api.converter.SleepProfileResponseConverterFactory;
import com.albenix.sleepstylezh.api.converter.TokenResponseConverter;
import com.albenix.sleepstylezh.api.converter.XmlRequestConverterFactory;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.syncinfo.SyncInfoJsonConverterProvider;
import com.albenix.sleepstylezh.syncinfo.SyncInfoStoreProvider;
import com.albenix.sleepstylezh.services.session.UploadRecordConverterFactory;
import com.albenix.sleepstylezh.stories.account.registration.RegistrationBuilderProvider;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.StoreModule;
import com.albenix.sleepstylezh.stories.factory.StoreModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class DaggerAppComponent implements AppComponent {
  private Provider<WritableStore<AccountRecord>> dataStoreProvider;

  private Provider<ChannelHolder> gsonProvider;

  /**
   * Cached provider of the TokenResponseConverter made by ConverterFactoryModule from the
   * ApiModule.
   */
  private Provider<TokenResponseConverter> authApiProvider;

  /**
   * Cached OkHttpClient that the Retrofit provider is built on.
   */
  private Provider<OkHttpClient> accountRepositoryProvider;

  /**
   * Uncached factory combining the client store, password store and token store; passed to the
   * OkHttp client factory.
   */
  private AuthenticatorFactory remoteDataModule;

  private Provider<Application> applicationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private SyncInfoStoreProvider sessionModule;

  private SharedPrefsStore_Factory cacheStoreFactory;

  private Provider<ReadableStore<AccountRecord>> clientProvider;

  private Provider<Clock> repositoryProvider;

  private Provider<EventDispatcher> eventDispatcherProvider;

  private Provider<Retrofit> httpClientProvider;

  private Provider<DemoModePreferences> storiesRepositoryProvider;

  private Provider<DatabaseProvider> sessionStoreProvider;

  /**
   * Uncached factory over the six request-side converter factories; not the same object as
   * Builder.authModule, which is the ApiModule.
   */
  private ConverterSetFactory authModule;

  private Provider<ReadWriteStore<SyncTimestamp>> eventSourceProvider;

  private Provider<ListeningExecutorService> executorProvider;

  private Provider<ScheduledExecutorService> scheduledExecutorProvider;

  private Provider<DeviceHolderSource> smartTalkProvider;

  private Provider<CryptoStore> userProfileProvider;

  private EncryptedPasswordStoreFactory profileModule;

  private Provider<ReadWriteStore<PasswordHolder>> profileDataProvider;

  private Provider<ReadWriteStore<AuthToken>> settingsDataProvider;

  /**
   * Uncached factory that needs the Clock; shared by the user store factory and the response
   * converter subset.
   */
  private SleepProfileResponseConverterFactory apiModule;

  private UserDtoStoreFactory clientModule;

  /**
   * Cached AuthInterceptor built from the ApiModule and the token store.
   */
  private Provider<AuthInterceptor> localDataProvider;

  /**
   * Cached ConverterSource combining the request converters and the response converter subset.
   */
  private Provider<ConverterSource> loginUseCaseProvider;

  /**
   * Cached ConverterFactoryAdapter built on loginUseCaseProvider and handed to Retrofit.
   */
  private Provider<ConverterFactoryAdapter> logoutUseCaseProvider;

  private ConverterSubsetFactory authInterceptorModule;

  private Provider<KeyValueStore> cacheStoreProvider;

  private PasswordManagerFactory profileDataModule;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the current value of the fields it is given, so a field
   * must be assigned before any later factory takes it; moving a line above its inputs passes null
   * in.
   */
  private void initialize(final Builder builder) {
    // Everything else leans on these first two: the Application feeds the SharedPreferences
    // factory, and the preferences feed the cache store, demo-mode preferences, password store and
    // user store.
    this.applicationProvider = DoubleCheck.provider(ApplicationModuleFactory.create(builder.appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(applicationProvider));
    this.cacheStoreFactory = SharedPrefsStore_Factory.create(sharedPreferencesProvider);
    // The raw Provider cast only bridges generic types; the cached KeyValueStore is later the base
    // of the sync timestamp store.
    this.cacheStoreProvider = DoubleCheck.provider((Provider) cacheStoreFactory);
    this.storiesRepositoryProvider = DoubleCheck.provider(StoreModuleFactory.create(builder.storiesModule, sharedPreferencesProvider));
    this.sessionStoreProvider = DoubleCheck.provider(StoreFactory.create(applicationProvider));
    this.gsonProvider = DoubleCheck.provider((Provider) ChannelHolderFactory.getInstance());
    this.eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(builder.appModule));
    this.executorProvider = DoubleCheck.provider(ListeningExecutorProvider.getInstance());
    this.scheduledExecutorProvider = DoubleCheck.provider(ScheduledExecutorProvider.getInstance());
    this.smartTalkProvider = DoubleCheck.provider((Provider) DeviceHolderFactory.getInstance());
    // Credential chain: a CryptoStore from the CryptoModule and an encrypted password store over
    // SharedPreferences are combined by PasswordManagerFactory, and only the combined result is
    // cached.
    this.userProfileProvider = DoubleCheck.provider(CryptoStoreFactory.create(builder.profileModule, applicationProvider));
    this.profileModule = EncryptedPasswordStoreFactory.create(sharedPreferencesProvider);
    this.profileDataModule = PasswordManagerFactory.create(userProfileProvider, profileModule);
    this.profileDataProvider = DoubleCheck.provider(profileDataModule);
    // One cached token store instance is shared by the authenticator, the interceptor and
    // getSettingsSource.
    this.settingsDataProvider = DoubleCheck.provider(AuthTokenStoreFactory.create());
    // The Clock comes from AppModule as a SystemClock and reaches the network layer only through
    // apiModule.
    this.repositoryProvider = DoubleCheck.provider(LocalSourceModuleFactory.create(builder.appModule));
    this.apiModule = SleepProfileResponseConverterFactory.create(repositoryProvider);
    this.clientModule = UserDtoStoreFactory.create(sharedPreferencesProvider, apiModule);
    // This cached wrapper serves getClientSource and the authenticator; a second DoubleCheck over
    // the same clientModule, built last, serves getDataStore.
    this.clientProvider = DoubleCheck.provider((Provider) clientModule);
    this.remoteDataModule = AuthenticatorFactory.create(clientProvider, profileDataProvider, settingsDataProvider);
    this.localDataProvider = DoubleCheck.provider(ApiInterceptorFactory.create(builder.authModule, settingsDataProvider));
    // The HTTP client combines the authenticator and the interceptor, both built over the same
    // cached token store.
    this.accountRepositoryProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.authModule, remoteDataModule, localDataProvider));
    // This authModule field is the request converter set; every builder.authModule argument in
    // this method is the ApiModule.
    this.authModule = ConverterSetFactory.create(RegistrationRequestConverterFactory.getInstance(), DeviceLinkRequestConverterFactory.getInstance(), XmlRequestConverterFactory.getInstance(), UploadRecordConverterFactory.getInstance(), PasswordResetRequestConverterFactory.getInstance(), RegistrationBuilderProvider.getInstance());
    this.authApiProvider = DoubleCheck.provider(ConverterFactoryModule.create(builder.authModule));
    // Response side: the token converter, the Clock-dependent profile converter and three
    // singleton converter factories.
    this.authInterceptorModule = ConverterSubsetFactory.create(authApiProvider, apiModule, RegistrationResponseConverterFactory.getInstance(), LinkResponseConverterFactory.getInstance(), EmptyBodyConverterFactory.getInstance());
    this.loginUseCaseProvider = DoubleCheck.provider(ApiClientFactory.create(builder.authModule, authModule, authInterceptorModule));
    this.logoutUseCaseProvider = DoubleCheck.provider(ApiAdapterFactory.create(builder.authModule, loginUseCaseProvider));
    // Retrofit is the last network piece: OkHttp client, converter adapter and the listening
    // executor, passed through a raw Provider cast.
    this.httpClientProvider = DoubleCheck.provider(RetrofitFactory.create(builder.authModule, accountRepositoryProvider, logoutUseCaseProvider, (Provider) executorProvider));
    // The sync timestamp store is built over the cached KeyValueStore and a JSON converter; its
    // cached wrapper serves both getEventSource and getSessionSource.
    this.sessionModule = SyncInfoStoreProvider.create(cacheStoreProvider, SyncInfoJsonConverterProvider.create());
    this.eventSourceProvider = DoubleCheck.provider(sessionModule);
    // Separate DoubleCheck wrapper over clientModule, so its cache is independent of
    // clientProvider's.
    this.dataStoreProvider = DoubleCheck.provider((Provider) clientModule);
  }

  @Override
  public KeyValueStore getCacheStore() {
    return cacheStoreProvider.get();
  }

  @Override
  public WritableStore<AccountRecord> getDataStore() {
    return dataStoreProvider.get();
  }

  @Override
  public ReadableStore<SyncTimestamp> getEventSource() {
    // Same cached object as getSessionSource, typed as the readable side.
    return eventSourceProvider.get();
  }

  @Override
  public DeviceHolderSource getSmartTalkClient() {
    return smartTalkProvider.get();
  }

  @Override
  public ScheduledExecutorService getScheduledExecutor() {
    return scheduledExecutorProvider.get();
  }

  @Override
  public ExecutorService getExecutor() {
    // Shares executorProvider with getTaskScheduler, so both return one instance.
    return executorProvider.get();
  }

  @Override
  public EventDispatcher getEventDispatcher() {
    return eventDispatcherProvider.get();
  }

  @Override
  public ReadableStore<AccountRecord> getClientSource() {
    return clientProvider.get();
  }

  @Override
  public ListeningExecutorService getTaskScheduler() {
    return executorProvider.get();
  }

  @Override
  public DemoModePreferences getStoriesRepository() {
    return storiesRepositoryProvider.get();
  }

  @Override
  public ReadWriteStore<PasswordHolder> getProfileSource() {
    return profileDataProvider.get();
  }

  @Override
  public Retrofit getHttpClient() {
    return httpClientProvider.get();
  }

  @Override
  public WritableStore<SyncTimestamp> getSessionSource() {
    return eventSourceProvider.get();
  }

  @Override
  public DatabaseProvider getProfileRepository() {
    return sessionStoreProvider.get();
  }

  @Override
  public ChannelHolder getGson() {
    return gsonProvider.get();
  }

  @Override
  public ReadWriteStore<AuthToken> getSettingsSource() {
    return settingsDataProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    return sharedPreferencesProvider.get();
  }

  /**
   * Collects the modules before construction; the only setter is setAppModule, so the other three
   * modules are always the defaults created in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private StoreModule storiesModule;

    private CryptoModule profileModule;

    private ApiModule authModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppModule when it was never set; a missing StoreModule,
     * CryptoModule or ApiModule is created here with its no-arg constructor.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storiesModule == null) {
        this.storiesModule = new StoreModule();
      }
      if (profileModule == null) {
        this.profileModule = new CryptoModule();
      }
      if (authModule == null) {
        this.authModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
