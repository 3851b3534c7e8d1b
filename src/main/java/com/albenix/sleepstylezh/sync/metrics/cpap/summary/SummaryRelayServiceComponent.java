/*
 * Injects a SummaryRelayService with a notifier. The builder requires an app component and always
 * supplies a default NotificationModule, since it has no setter for one. initialize wraps the
 * notification manager factory in DoubleCheck, so one NotificationManager is looked up per
 * component, while each inject call builds a new SummaryNotifier around it. The nested
 * ContextProvider reads the context from the app component on every get.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryRelayServiceComponent implements SummaryRelayServiceInjector {
  private com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

  private ContextProvider contextProvider;

  private Provider<NotificationManager> notificationManager;

  public static SummaryRelayServiceComponentBuilder builder() {
    return new SummaryRelayServiceComponentBuilder();
  }

  private void initialize(final SummaryRelayServiceComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.contextProvider = new ContextProvider(builder.appComponent);
    // contextProvider must be assigned before this line because the factory captures it here.
    this.notificationManager = DoubleCheck.provider(NotificationManagerFactory.create(builder.notificationModule, contextProvider));
  }

  /**
   * Only the notifier is set; the service's other fields are left untouched.
   */
  private SummaryRelayService injectService(SummaryRelayService instance) {
    SummaryRelayServiceInjections.setRelayFinisher(instance, createNotifier());
    return instance;
  }

  /**
   * Each call makes a new notifier, which registers the notification channel again in its
   * constructor. The NotificationManager passed to it is the cached one.
   */
  private SummaryNotifier createNotifier() {
    return new SummaryNotifier(
            Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        notificationManager.get());
  }

  private SummaryRelayServiceComponent(SummaryRelayServiceComponentBuilder builder) {
    initialize(builder);
  }

  @Override
  public void inject(SummaryRelayService service) {
    injectService(service);
  }

  public static final class SummaryRelayServiceComponentBuilder {
    private NotificationModule notificationModule;

    private com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    private SummaryRelayServiceComponentBuilder() {}

    public SummaryRelayServiceComponentBuilder setAppComponent(com.albenix.sleepstylezh.stories.base.AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException when no app component was set. The notification module is
     * always the default, since no setter exists for it.
     */
    public SummaryRelayServiceInjector build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.albenix.sleepstylezh.stories.base.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SummaryRelayServiceComponent(this);
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final com.albenix.sleepstylezh.stories.base.AppComponent appComponent;

    ContextProvider(com.albenix.sleepstylezh.stories.base.AppComponent appComponent) {this.appComponent = appComponent;}

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
