/*
 * Dagger-style provider that asks BluetoothModule for the BluetoothManager system service of the
 * context its provider hands out, on every get().
 */
package app.accessory;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothManagerFactory implements Provider<BluetoothManager> {
  private final BluetoothModule module;
  private final Provider<Context> contextProvider;

  public BluetoothManagerFactory(BluetoothModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BluetoothManagerFactory create(BluetoothModule module, Provider<Context> contextProvider) {
    return new BluetoothManagerFactory(module, contextProvider);
  }

  @Override
  public BluetoothManager get() {
    // A context that returns no Bluetooth service leads to a null here, which checkNotNull turns
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBluetoothManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
