/*
 * Dagger-style provider of an AccessoryDriver. It pulls a context, a Bluetooth adapter and a
 * device filter from their own providers and passes them to
 * BluetoothModule.provideAccessoryDriver. It holds no instance of its own.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccessoryDriverFactory implements Provider<AccessoryDriver> {
  private final BluetoothModule module;
  private final Provider<Context> contextProvider;
  private final Provider<BluetoothAdapter> adapterProvider;
  private final Provider<DeviceFilter> filterProvider;

  public AccessoryDriverFactory(BluetoothModule module, Provider<Context> contextProvider, Provider<BluetoothAdapter> adapterProvider, Provider<DeviceFilter> filterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.filterProvider = filterProvider;
  }

  public static AccessoryDriverFactory create(BluetoothModule module, Provider<Context> contextProvider, Provider<BluetoothAdapter> adapterProvider, Provider<DeviceFilter> filterProvider) {
    return new AccessoryDriverFactory(module, contextProvider, adapterProvider, filterProvider);
  }

  @Override
  public AccessoryDriver get() {
    // Every call asks all three providers again and then the module, which builds a new
    // BluetoothScanner each time, so two get() calls give two drivers; a null from the module
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAccessoryDriver(contextProvider.get(), adapterProvider.get(), filterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
