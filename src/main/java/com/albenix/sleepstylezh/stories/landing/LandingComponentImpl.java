/*
 * Hand-wired injection graph for the landing screen. The builder requires an AppComponent and
 * creates a default NetworkModule. The constructor builds providers in dependency order: context
 * first, then connectivity manager, view utils and resources, then the network status checker made
 * from those. inject then writes the checker, the account store and the shared preferences into
 * the activity through LandingInjector. The connectivity manager and checker providers are wrapped
 * in DoubleCheck, so each is created once per component and reused afterwards.
 */
package com.albenix.sleepstylezh.stories.landing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.di.network.ConnectivityManagerFactory;
import com.albenix.sleepstylezh.di.network.NetworkCheckerFactory;
import com.albenix.sleepstylezh.di.network.NetworkModule;
import com.albenix.sleepstylezh.di.network.NetworkStatusChecker;
import com.albenix.sleepstylezh.view.utils.ViewUtils;

public final class LandingComponentImpl implements LandingComponent {
  private AppComponent appComponent;
  private ContextProvider contextProvider;
  private javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;
  private ViewUtils viewUtils;
  private ResourcesProvider resourcesProvider;
  private javax.inject.Provider<NetworkStatusChecker> connectivityMonitorProvider;

  private LandingComponentImpl(LandingComponentBuilder builder) {
    initialize(builder);
  }

  public static LandingComponentBuilder builder() {
    return new LandingComponentBuilder();
  }

  /**
   * Order matters here: each provider is handed to the next, so contextProvider and
   * connectivityManagerProvider must exist before the checker provider is built. The
   * DoubleCheck-wrapped providers create their objects only on the first get().
   */
  private void initialize(final LandingComponentBuilder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.connectivityManagerProvider =
        dagger.internal.DoubleCheck.provider(ConnectivityManagerFactory.create(builder.sessionModule, contextProvider));
    this.viewUtils = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(NetworkCheckerFactory.create(builder.sessionModule,
        connectivityManagerProvider, viewUtils, resourcesProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * The checker comes from the cached provider. The store and preferences are fetched from the app
   * component on every injection, and a null value there throws NullPointerException with the
   * given message before anything is assigned to the activity.
   */
  private LandingActivity injectActivity(LandingActivity activity) {
    LandingInjector.injectSession(activity, connectivityMonitorProvider.get());
    WritableStore<AccountRecord> profileStore = appComponent.getStatusProvider();
    dagger.internal.Preconditions.checkNotNull(profileStore, "Cannot return null from a non-@Nullable component method");
    LandingInjector.injectCpapRepository(activity, profileStore);
    SharedPreferences preferences = appComponent.getPreferences();
    dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    LandingInjector.injectPreferences(activity, preferences);
    return activity;
  }

  @Override
  public void inject(LandingActivity activity) {
    injectActivity(activity);
  }

  /**
   * Adapts AppComponent.getContext to a Provider and rejects a null context on every get().
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context provided = appComponent.getContext();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Adapts AppComponent.getResources to a Provider and rejects null resources on every get().
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      Resources provided = appComponent.getResources();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * setAppComponent is required and rejects null. The builder has no setter for NetworkModule, so
   * build always creates one. build throws IllegalStateException if the app component was never
   * set.
   */
  public static final class LandingComponentBuilder {
    private NetworkModule sessionModule;
    private AppComponent appComponent;

    private LandingComponentBuilder() {
    }

    public LandingComponentBuilder setAppComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LandingComponent build() {
      if (sessionModule == null) {
        this.sessionModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LandingComponentImpl(this);
    }
  }
}
