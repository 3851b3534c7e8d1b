/*
 * Provider that builds a Closer by pulling a channel holder and a device holder from their
 * providers and passing them to the module's createCloser. Each get call asks both providers
 * again, so whether closers share holders depends on those providers. If the module returns a null
 * closer, the call fails with the precondition message.
 */
package app.accessory;

import com.albenix.smarttalk.device.DeviceHolderSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CloserFactory implements Provider {
  private final CloserModule module;
  private final Provider<ChannelHolder> holderProvider;
  private final Provider<DeviceHolderSource> deviceProvider;

  public CloserFactory(CloserModule module, Provider<ChannelHolder> holderProvider, Provider<DeviceHolderSource> deviceProvider) {

    this.module = module;
    this.holderProvider = holderProvider;
    this.deviceProvider = deviceProvider;
  }

  public static CloserFactory create(CloserModule module, Provider<ChannelHolder> holderProvider, Provider<DeviceHolderSource> deviceProvider) {

    return new CloserFactory(module, holderProvider, deviceProvider);
  }

  @Override
  public Closer get() {
    return getInstance(module, holderProvider, deviceProvider);
  }


  public static Closer getInstance(CloserModule module, Provider<ChannelHolder> holderProvider, Provider<DeviceHolderSource> deviceProvider) {
    return provideCloserInstance(module, holderProvider.get(), deviceProvider.get());
  }

  public static Closer provideCloserInstance(CloserModule instance, ChannelHolder holder, DeviceHolderSource deviceHolder) {
    // checkNotNull throws a NullPointerException carrying this message instead of returning null.
    return Preconditions.checkNotNull(instance.createCloser(holder, deviceHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

}
