/*
 * Supplies an ErrorMessageResolver built by ErrorHandlerModule from Android Resources and an
 * ErrorStringLookup. get hands both providers to provideInstance, which resolves them and passes
 * the objects to proxyProvideErrorHandler. That method calls the module and rejects a null result
 * with a NullPointerException. The static methods let a caller bypass the Provider layer when it
 * already holds the dependencies.
 */
package com.albenix.sleepstylezh.di.network;

import android.content.res.Resources;

import com.albenix.sleepstylezh.data.sync.ErrorMessageResolver;
import com.albenix.sleepstylezh.data.sync.ErrorStringLookup;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorHandlerFactory implements Provider<ErrorMessageResolver> {
  private final ErrorHandlerModule module;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the ErrorStringLookup that the module receives as errorFactory.
   */
  private final Provider<ErrorStringLookup> errorFactoryProvider;

  public ErrorHandlerFactory(
      ErrorHandlerModule module,
      Provider<Resources> resourcesProvider,
      Provider<ErrorStringLookup> errorFactoryProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public ErrorMessageResolver get() {
    return provideInstance(module, resourcesProvider, errorFactoryProvider);
  }

  public static ErrorHandlerFactory create(
      ErrorHandlerModule module,
      Provider<Resources> resourcesProvider,
      Provider<ErrorStringLookup> errorFactoryProvider) {
    return new ErrorHandlerFactory(module, resourcesProvider, errorFactoryProvider);
  }

  public static ErrorMessageResolver provideInstance(
      ErrorHandlerModule module,
      Provider<Resources> resourcesProvider,
      Provider<ErrorStringLookup> errorFactoryProvider) {
    // Resources is fetched before the lookup, and both are resolved again on every call.
    return proxyProvideErrorHandler(module, resourcesProvider.get(), errorFactoryProvider.get());
  }

  public static ErrorMessageResolver proxyProvideErrorHandler(
      ErrorHandlerModule instance, Resources resources, ErrorStringLookup errorFactory) {
    return Preconditions.checkNotNull(
        instance.provideErrorHandler(resources, errorFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
