/*
 * Dagger-style provider that gets a BluetoothManager from its provider and asks BluetoothModule
 * for that manager's adapter on each call.
 */
package app.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
  private final BluetoothModule module;
  private final Provider<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static BluetoothAdapterFactory create(BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(module, managerProvider);
  }

  @Override
  public BluetoothAdapter get() {
    // The module returns manager.getAdapter() unchanged, so a null adapter surfaces here as a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideBluetoothAdapter(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
