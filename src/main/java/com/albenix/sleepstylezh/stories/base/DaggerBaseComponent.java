/*
 * Activity-level dependency component built from an application component and a ContextModule.
 * Values tied to the activity (context, clock, input method manager, resources, locale) come from
 * the module and are cached per component instance. All other getters pass straight through to the
 * application component under a different getter name, and reject a null result. Instances are
 * obtained only through Builder, which requires both inputs before build.
 */
package com.albenix.sleepstylezh.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.accessory.ChannelHolder;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.smarttalk.device.DeviceHolderSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBaseComponent implements com.albenix.sleepstylezh.stories.base.AppComponent {
    /**
     * Each of these five providers wraps a module factory in DoubleCheck, so the first get() runs
     * the module method and later calls return that same instance.
     */
    private Provider<Context> context;

    private Provider<Clock> clock;

    private Provider<InputMethodManager> inputMethodManager;

    private Provider<Resources> resources;

    private Provider<Locale> locale;

    /**
     * This is the imported application-level AppComponent, not the stories.base interface this
     * class implements; it supplies every pass-through getter below.
     */
    private AppComponent appComponent;

    /**
     * Only Builder.build calls this, after checking that both builder fields are non-null.
     */
    private DaggerBaseComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No module method runs here; each factory is only wrapped, so work happens on the first get()
     * of each provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.app;
        this.context = DoubleCheck.provider(ContextProviderFactory.create(builder.appModule));
        this.clock = DoubleCheck.provider(SessionInfoProviderFactory.create(builder.appModule));
        this.inputMethodManager = DoubleCheck.provider(InputMethodManagerFactory.create(builder.appModule));
        this.resources = DoubleCheck.provider(ResourcesFactory.create(builder.appModule));
        this.locale = DoubleCheck.provider(LocaleFactory.create(builder.appModule));
    }

    /**
     * Delegates to the application component's getCacheStore; checkNotNull throws
     * NullPointerException with the message if that returns null.
     */
    @Override
    public KeyValueStore getSessionStore() {
        return Preconditions.checkNotNull(
                appComponent.getCacheStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same pass-through pattern: the application component's getDataStore, rejected if null.
     */
    @Override
    public WritableStore<AccountRecord> getStatusProvider() {
        return Preconditions.checkNotNull(
                appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadableStore<SyncTimestamp> getSessionProvider() {
        return Preconditions.checkNotNull(
                appComponent.getEventSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceHolderSource getAnalyticsTracker() {
        return Preconditions.checkNotNull(
                appComponent.getSmartTalkClient(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Pass-through with the same name on both sides; a null executor from the application
     * component throws NullPointerException.
     */
    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return Preconditions.checkNotNull(
                appComponent.getScheduledExecutor(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ExecutorService getExecutor() {
        return Preconditions.checkNotNull(
                appComponent.getExecutor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return Preconditions.checkNotNull(
                appComponent.getEventDispatcher(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadableStore<AccountRecord> getUserProvider() {
        return Preconditions.checkNotNull(
                appComponent.getClientSource(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the application component's getTaskScheduler result under this interface's getter
     * name.
     */
    @Override
    public ListeningExecutorService getAdManager() {
        return Preconditions.checkNotNull(
                appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DemoModePreferences getScreenRouter() {
        return Preconditions.checkNotNull(
                appComponent.getStoriesRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadWriteStore<PasswordHolder> getPreferenceCache() {
        return Preconditions.checkNotNull(
                appComponent.getProfileSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Retrofit getCookieJar() {
        return Preconditions.checkNotNull(
                appComponent.getHttpClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WritableStore<SyncTimestamp> getConfigProvider() {
        return Preconditions.checkNotNull(
                appComponent.getSessionSource(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Maps to getProfileRepository on the application component, with the same null check.
     */
    @Override
    public DatabaseProvider getSleepRepository() {
        return Preconditions.checkNotNull(
                appComponent.getProfileRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ChannelHolder getLogger() {
        return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadWriteStore<AuthToken> getSettingsCache() {
        return Preconditions.checkNotNull(
                appComponent.getSettingsSource(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * BaseActivity declares no injected fields, so there is nothing to assign here.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
    }


    /**
     * The first call asks ContextModule for the context; later calls on this component reuse it.
     */
    @Override
    public Context getContext() {
        return context.get();
    }


    @Override
    public Clock getSessionInfo() {
        return clock.get();
    }


    @Override
    public InputMethodManager getInputMethodManager() {
        return inputMethodManager.get();
    }


    @Override
    public Resources getResources() {
        return resources.get();
    }


    /**
     * Unlike the cached module values, this is fetched from the application component on every
     * call and checked for null.
     */
    @Override
    public SharedPreferences getPreferences() {
        return Preconditions.checkNotNull(
                appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }


    /**
     * Cached after the first call, so a locale change later in the activity's life is not
     * reflected by this component.
     */
    @Override
    public Locale getLocale() {
        return locale.get();
    }

    /**
     * Collects the two required inputs; setting one twice keeps the last value.
     */
    public static final class Builder {
        private ContextModule appModule;

        private AppComponent app;

        private Builder() {
        }

        public Builder appModule(ContextModule appModule) {
            // A null module is rejected immediately with NullPointerException rather than at build
            // time.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder app(AppComponent app) {
            this.app = Preconditions.checkNotNull(app);
            return this;
        }

        /**
         * Returns the stories.base interface type that BaseActivity stores.
         */
        public com.albenix.sleepstylezh.stories.base.AppComponent build() {
            // Catches a setter that was never called; the checks run in this order, so a missing
            // module is reported first.
            if (appModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (app == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBaseComponent(this);
        }
    }
}
