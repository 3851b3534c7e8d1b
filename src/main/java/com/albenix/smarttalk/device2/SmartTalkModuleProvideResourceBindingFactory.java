/*
 * Provider of the codec source that resolves resources and the codec binding on every get and
 * passes both to the module. Its static create, provideProxy and provide methods follow the same
 * path without needing an instance. A null result from the module is rejected.
 */
package com.albenix.smarttalk.device2;

import android.content.res.Resources;

import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.a.FpxmlCodecProvider;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SmartTalkModuleProvideResourceBindingFactory implements Provider<CodecSource> {
  private final SmartTalkModule module;
  private final Provider<Resources> resourcesProvider;
  /**
   * Both providers are held rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<FpxmlCodecProvider> bindingProvider;

  public SmartTalkModuleProvideResourceBindingFactory(
      SmartTalkModule module,
      Provider<Resources> resourcesProvider,
      Provider<FpxmlCodecProvider> bindingProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public CodecSource get() {
    return provideProxy(module, resourcesProvider, bindingProvider);
  }

  public static SmartTalkModuleProvideResourceBindingFactory create(
      SmartTalkModule module,
      Provider<Resources> resourcesProvider,
      Provider<FpxmlCodecProvider> bindingProvider) {
    return new SmartTalkModuleProvideResourceBindingFactory(
        module, resourcesProvider, bindingProvider);
  }

  public static CodecSource provideProxy(SmartTalkModule instance,
      Provider<Resources> resourcesProvider,
      Provider<FpxmlCodecProvider> bindingProvider) {
    // Resources are resolved before the binding, and both are passed straight to provide.
    return provide(instance, resourcesProvider.get(), bindingProvider.get());
  }

  public static CodecSource provide(SmartTalkModule instance,
      Resources resources, FpxmlCodecProvider binding) {
    // Throws with this message if the module returns null, so callers never receive a null codec
    // source.
    return checkNotNull(instance.provideResourceBinding(resources, binding), "Cannot return null from a non-@Nullable @Provides method");
  }
}
