/*
 * Extends SwitchableProvider for AccountSource, passing it the demo-mode preferences plus a
 * regular source and a demo source, each a Dagger Lazy.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.account.model.AccountSource;

import dagger.Lazy;

public class AccountStore extends SwitchableProvider<AccountSource> {
    public AccountStore(DemoModePreferences store, Lazy<AccountSource> provider, Lazy<AccountSource> demoProvider) {
        super(store, provider, demoProvider);
    }
}
