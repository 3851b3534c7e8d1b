/*
 * Provider that fetches a context and passes it to the module's createPairer, building a new
 * pairer on each get call. If the module returns a null pairer, the call throws with the
 * precondition message instead of returning it.
 */
package app.accessory;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairerModuleFactory implements Provider {
  private final PairerModule module;
  private final Provider<Context> contextProvider;

  public PairerModuleFactory(PairerModule module, Provider<Context> contextProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PairerModuleFactory create(PairerModule module, Provider<Context> contextProvider) {
    return new PairerModuleFactory(module, contextProvider);
  }

  @Override
  public DeviceSource get() {
    return getInstance(module, contextProvider);
  }


  /**
   * The context provider is asked again on every call.
   */
  public static DeviceSource getInstance(PairerModule module, Provider<Context> contextProvider) {
    return providePairerInstance(module, contextProvider.get());
  }

  public static DeviceSource providePairerInstance(PairerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createPairer(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
