/*
 * Makes a new TherapyStartDate on each get, taking the account store from the wrapped provider at
 * that moment. SleepComponent wraps this factory in DoubleCheck, so only one instance is made
 * there.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get narrows its return type to TherapyStartDate.
 */
public final class TherapyStartFactory implements Provider {
    private final Provider<ReadableStore<AccountRecord>> provider;

    public TherapyStartFactory(Provider<ReadableStore<AccountRecord>> provider) {
        this.provider = provider;
    }

    @Override
    public TherapyStartDate get() {
        return createTherapyStart(this.provider);
    }

    public static TherapyStartFactory create(Provider<ReadableStore<AccountRecord>> provider) {
        return new TherapyStartFactory(provider);
    }

    /**
     * Calls provider.get() once per created object.
     */
    public static TherapyStartDate createTherapyStart(Provider<ReadableStore<AccountRecord>> provider) {
        return new TherapyStartDate(provider.get());
    }
}
