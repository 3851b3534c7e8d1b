/*
 * Builds a new AccountStore on every get(), following the usual Dagger factory shape. The
 * demo-mode preferences are fetched at once. Each AccountSource provider is wrapped with
 * DoubleCheck.lazy, so that source is only created when the store first asks for it, and then
 * reused.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.account.model.AccountSource;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AccountStoreFactory implements Provider<AccountStore> {
	private final Provider<DemoModePreferences> storeProvider;
	private final Provider<AccountSource> firstProvider;
	private final Provider<AccountSource> secondProvider;

	public AccountStoreFactory(Provider<DemoModePreferences> storeProvider, Provider<AccountSource> firstProvider, Provider<AccountSource> secondProvider) {
		this.storeProvider = storeProvider;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static AccountStoreFactory create(Provider<DemoModePreferences> storeProvider, Provider<AccountSource> firstProvider, Provider<AccountSource> secondProvider) {
		return new AccountStoreFactory(storeProvider, firstProvider, secondProvider);
	}

	public static AccountStore newInstance(Provider<DemoModePreferences> store, Provider<AccountSource> first, Provider<AccountSource> second) {
		// Only store.get() runs here. Each DoubleCheck wrapper calls its provider on its first
		// get() and caches the result, so a source that is never used is never built.
		return new AccountStore(store.get(), DoubleCheck.lazy(first), DoubleCheck.lazy(second));
	}

	@Override
	public AccountStore get() {
		return newInstance(storeProvider, firstProvider, secondProvider);
	}
}
