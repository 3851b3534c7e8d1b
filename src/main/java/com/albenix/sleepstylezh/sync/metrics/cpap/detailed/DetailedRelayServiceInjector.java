/*
 * Injects a DetailedRelayService with a SummaryNotifier. The builder defaults the
 * NotificationModule and requires an AppComponent. initialize builds a memoized
 * NotificationManager provider over a Context adapter. Each injectService call then creates a new
 * SummaryNotifier from the component's Context and that shared manager.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import android.app.NotificationManager;
import android.content.Context;

import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationManagerFactory;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.NotificationModule;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;

public final class DetailedRelayServiceInjector implements RelayServiceInjector {
  private javax.inject.Provider<NotificationManager> notificationProvider;

  private RelayContextProvider contextProvider;

  private AppComponent appComponent;

  public static DetailedRelayServiceBuilder newBuilder() {
    return new DetailedRelayServiceBuilder();
  }

  /**
   * Builds a new notifier on each call; a null Context from the component throws
   * NullPointerException.
   */
  private SummaryNotifier createNotifier() {
    return new SummaryNotifier(dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), notificationProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DetailedRelayServiceBuilder builder) {

    // The Context adapter must exist before the NotificationManager factory is created, because it
    // is passed in as that factory's input.
    this.appComponent = builder.appComponent;
    this.contextProvider = new RelayContextProvider(builder.appComponent);
    this.notificationProvider = dagger.internal.DoubleCheck.provider(NotificationManagerFactory.create(builder.summaryModule, contextProvider));
  }

  private DetailedRelayService injectMembers(DetailedRelayService instance) {
    RelayServiceFieldInjector.injectSummaryRelay(instance, createNotifier());

    return instance;
  }

  @Override
  public void injectService(DetailedRelayService service) {
    injectMembers(service);
  }

  private DetailedRelayServiceInjector(DetailedRelayServiceBuilder builder) {
    initialize(builder);
  }

  public static final class DetailedRelayServiceBuilder {
    private NotificationModule summaryModule;

    private AppComponent appComponent;

    private DetailedRelayServiceBuilder() {
    }

    /**
     * Calling build twice yields two injectors with separate NotificationManager memoization but
     * the same module instance.
     */
    public RelayServiceInjector build() {
      if (summaryModule == null) {
        this.summaryModule = new NotificationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DetailedRelayServiceInjector(this);
    }

    /**
     * Rejects null immediately, so the null check in build only fires when this setter was never
     * called.
     */
    public DetailedRelayServiceBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the Context from the component on each get, without caching.
   */
  private static class RelayContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    RelayContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
