/*
 * Supplies a NotificationManager by taking a context from its provider and asking
 * NotificationModule for the manager. It rejects a null result with NullPointerException. Each get
 * repeats the lookup, so callers wrap it in DoubleCheck to keep one instance.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Provider<NotificationManager> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(NotificationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider);
  }

  public static NotificationManagerFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(
      NotificationModule module, Provider<Context> contextProvider) {
    return provideNotificationManagerForContext(module, contextProvider.get());
  }

  /**
   * Holds the null check, so both get and the static helper above fail in the same way when the
   * module returns null.
   */
  public static NotificationManager provideNotificationManagerForContext(
      NotificationModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideNotificationManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
