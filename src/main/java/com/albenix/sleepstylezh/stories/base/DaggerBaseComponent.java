package com.albenix.sleepstylezh.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.accessory.e0;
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

/**
 * Context, clock, input method manager, resources and locale come from AppModule and are cached
 * per component. Every other getter reads through to the application component on each call.
 */
public final class DaggerBaseComponent implements BaseComponent {
    private Provider<Context> context;

    private Provider<Clock> clock;

    private Provider<InputMethodManager> inputMethodManager;

    private Provider<Resources> resources;

    private Provider<Locale> locale;

    private AppComponent appComponent;

    /**
     * Private; instances come only from Builder.build, which has already checked both inputs.
     */
    private DaggerBaseComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.app;
        // DoubleCheck creates each value on the first get() and returns that same value
        // afterwards. Because BaseActivity builds one component per onCreate, these are
        // per-activity instances, not app-wide ones.
        this.context = DoubleCheck.provider(ContextModule.provideContext(builder.appModule));
        this.clock = DoubleCheck.provider(ClockModule.provideClock(builder.appModule));
        this.inputMethodManager = DoubleCheck.provider(InputMethodModule.provideInputMethodManager(builder.appModule));
        this.resources = DoubleCheck.provider(ResourcesModule.provideResources(builder.appModule));
        this.locale = DoubleCheck.provider(LocaleModule.provideLocale(builder.appModule));
    }

    @Override
    public KeyValueStore getSessionStore() {
        // Forwarded getters cache nothing and throw NullPointerException with this message
        // whenever the application component returns null.
        return Preconditions.checkNotNull(
                appComponent.getCacheStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WritableStore<AccountRecord> getStateFlow() {
        return Preconditions.checkNotNull(
                appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadableStore<SyncTimestamp> getDataFlow() {
        return Preconditions.checkNotNull(
                appComponent.getEventSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceHolderSource getSmartTalkClient() {
        return Preconditions.checkNotNull(
                appComponent.getSmartTalkClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ScheduledExecutorService getScheduler() {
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
    public ReadableStore<AccountRecord> getUserStateFlow() {
        return Preconditions.checkNotNull(
                appComponent.getClientSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ListeningExecutorService getBus() {
        return Preconditions.checkNotNull(
                appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DemoModePreferences getStoryRepository() {
        return Preconditions.checkNotNull(
                appComponent.getStoriesRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadWriteStore<PasswordHolder> getMessageFlow() {
        return Preconditions.checkNotNull(
                appComponent.getProfileSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Retrofit getCoroutineScope() {
        return Preconditions.checkNotNull(
                appComponent.getHttpClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WritableStore<SyncTimestamp> getContentFlow() {
        return Preconditions.checkNotNull(
                appComponent.getSessionSource(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DatabaseProvider getLocalDataSource() {
        return Preconditions.checkNotNull(
                appComponent.getProfileRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public e0 getDatabase() {
        return Preconditions.checkNotNull(
                appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ReadWriteStore<AuthToken> getRemoteFlow() {
        return Preconditions.checkNotNull(
                appComponent.getSettingsSource(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Does nothing, so calling it fills no members of the activity.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
    }


    @Override
    public Context getContext() {
        return context.get();
    }


    @Override
    public Clock getLogger() {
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


    @Override
    public SharedPreferences getPreferences() {
        // Unlike the module-provided values above, preferences are fetched from the application
        // component again on every call.
        return Preconditions.checkNotNull(
                appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }


    @Override
    public Locale getLocale() {
        return locale.get();
    }

    /**
     * Setters may be called in any order and repeated; the last value wins.
     */
    public static final class Builder {
        private AppModule appModule;

        private AppComponent app;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Null is rejected here with NullPointerException, so build only has to catch setters
            // that were never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder app(AppComponent app) {
            this.app = Preconditions.checkNotNull(app);
            return this;
        }

        /**
         * Both inputs are required, and a missing one throws IllegalStateException naming its
         * type. Calling build twice gives two components that share the module and application
         * component but keep separate cached values.
         */
        public BaseComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (app == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBaseComponent(this);
        }
    }
}
