/*
 * Dagger-style provider of an AccessoryServiceWrapper. It pulls an AccessoryConnection and an
 * EventDispatcher from their providers on each get() and passes both to
 * ServiceWrapperModule.createWrapper, keeping no result between calls.
 */
package app.accessory;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccessoryServiceWrapperFactory implements Provider<AccessoryServiceWrapper> {
  private final ServiceWrapperModule module;
  private final Provider<AccessoryConnection> connectionProvider;
  private final Provider<EventDispatcher> dispatcherProvider;

  public AccessoryServiceWrapperFactory(ServiceWrapperModule module, Provider<AccessoryConnection> connectionProvider, Provider<EventDispatcher> dispatcherProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AccessoryServiceWrapperFactory create(ServiceWrapperModule module, Provider<AccessoryConnection> connectionProvider, Provider<EventDispatcher> dispatcherProvider) {
    return new AccessoryServiceWrapperFactory(module, connectionProvider, dispatcherProvider);
  }

  @Override
  public AccessoryServiceWrapper get() {
    // Providers are queried on every call in the order connection, then dispatcher; a null wrapper
    // from the module throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.createWrapper(connectionProvider.get(), dispatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
