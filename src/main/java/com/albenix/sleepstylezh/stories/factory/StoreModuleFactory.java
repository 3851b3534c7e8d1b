/*
 * Dagger-style provider for DemoModePreferences that goes through StoreModule. get() passes the
 * SharedPreferences from its provider to the module. The result is then checked for null before it
 * is returned, so a module that returns null fails here with an exception.
 */
package com.albenix.sleepstylezh.stories.factory;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreModuleFactory implements Provider<DemoModePreferences> {
	private final StoreModule module;
	private final Provider<SharedPreferences> preferencesProvider;

	public StoreModuleFactory(StoreModule module, Provider<SharedPreferences> preferencesProvider) {
		this.module = module;
		this.preferencesProvider = preferencesProvider;
	}

	public static StoreModuleFactory create(StoreModule module, Provider<SharedPreferences> preferencesProvider) {
		return new StoreModuleFactory(module, preferencesProvider);
	}

	public static DemoModePreferences provideInstance(StoreModule module, Provider<SharedPreferences> preferencesProvider) {
		// The preferences are fetched on each call, so every DemoModePreferences wraps whatever
		// instance the provider returns at that moment.
		return provideStore(module, preferencesProvider.get());
	}

	public static DemoModePreferences provideStore(StoreModule module, SharedPreferences preferences) {
		// checkNotNull throws a NullPointerException with this message if the module returns null.
		// It does not pass null on to the code that depends on it.
		return Preconditions.checkNotNull(module.provideStore(preferences), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public DemoModePreferences get() {
		return provideInstance(module, preferencesProvider);
	}
}
