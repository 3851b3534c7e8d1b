/*
 * Provider that builds an AccessoryConnection from the module and fetches a context, a device
 * filter and an executor from their providers on every get call. A null result from the module is
 * turned into an exception instead of being returned.
 */
package app.accessory;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class ConnectionFactory implements Provider {
  private final ConnectionModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the DeviceFilter that is handed to createConnection as its filter argument.
   */
  private final Provider<DeviceFilter> listenerProvider;
  private final Provider<ExecutorService> executorProvider;

  public ConnectionFactory(ConnectionModule module, Provider<Context> contextProvider, Provider<DeviceFilter> listenerProvider, Provider<ExecutorService> executorProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  public static ConnectionFactory create(ConnectionModule module, Provider<Context> contextProvider, Provider<DeviceFilter> listenerProvider, Provider<ExecutorService> executorProvider) {
    return new ConnectionFactory(module, contextProvider, listenerProvider, executorProvider);
  }

  @Override
  public AccessoryConnection get() {
    return getInstance(module, contextProvider, listenerProvider, executorProvider);
  }


  public static AccessoryConnection getInstance(ConnectionModule module, Provider<Context> contextProvider, Provider<DeviceFilter> listenerProvider, Provider<ExecutorService> executorProvider) {
    // Each provider is asked once per call, in context, filter, executor order, which matches the
    // order of createConnection's parameters.
    return provideConnectionInstance(module, contextProvider.get(), listenerProvider.get(), executorProvider.get());
  }

  public static AccessoryConnection provideConnectionInstance(ConnectionModule instance, Context context, DeviceFilter filter, ExecutorService executor) {
    return Preconditions.checkNotNull(instance.createConnection(context, filter, executor), "Cannot return null from a non-@Nullable @Provides method");
  }

}
