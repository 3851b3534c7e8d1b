/*
 * Extends SwitchableProvider for LocalDateSupplier, passing it the demo-mode preferences plus a
 * regular supplier and a demo supplier, each a Dagger Lazy.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.therapy.sleep.LocalDateSupplier;

import dagger.Lazy;

public class TherapyStore extends SwitchableProvider<LocalDateSupplier> {

    public TherapyStore(DemoModePreferences store, Lazy<LocalDateSupplier> provider, Lazy<LocalDateSupplier> demoProvider) {
        super(store, provider, demoProvider);
    }

}
