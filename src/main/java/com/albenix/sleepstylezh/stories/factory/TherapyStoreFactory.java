/*
 * Builds a new TherapyStore on every get(). The demo-mode preferences are resolved at once. Each
 * LocalDateSupplier provider is wrapped with DoubleCheck.lazy, so that supplier is created only on
 * its first use and then reused for the life of that store.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.therapy.sleep.LocalDateSupplier;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class TherapyStoreFactory implements Provider<TherapyStore> {
	private final Provider<DemoModePreferences> storeProvider;
	private final Provider<LocalDateSupplier> firstProvider;
	private final Provider<LocalDateSupplier> secondProvider;

	public TherapyStoreFactory(Provider<DemoModePreferences> storeProvider, Provider<LocalDateSupplier> firstProvider, Provider<LocalDateSupplier> secondProvider) {
		this.storeProvider = storeProvider;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static TherapyStoreFactory create(Provider<DemoModePreferences> storeProvider, Provider<LocalDateSupplier> firstProvider, Provider<LocalDateSupplier> secondProvider) {
		return new TherapyStoreFactory(storeProvider, firstProvider, secondProvider);
	}

	public static TherapyStore newInstance(Provider<DemoModePreferences> store, Provider<LocalDateSupplier> first, Provider<LocalDateSupplier> second) {
		// The first provider fills the regular slot and the second fills the demo slot. Swapping
		// them would reverse which supplier is used in each mode.
		return new TherapyStore(store.get(), DoubleCheck.lazy(first), DoubleCheck.lazy(second));
	}

	@Override
	public TherapyStore get() {
		return newInstance(storeProvider, firstProvider, secondProvider);
	}
}
