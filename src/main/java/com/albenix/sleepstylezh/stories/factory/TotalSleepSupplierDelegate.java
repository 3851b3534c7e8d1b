/*
 * AccountSource that asks the switchable provider for the current source on each getValue(), so
 * the value follows demo mode.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.account.model.AccountSource;

public class TotalSleepSupplierDelegate implements AccountSource {

    private final SwitchableProvider<AccountSource> provider;

    public TotalSleepSupplierDelegate(SwitchableProvider<AccountSource> provider) {
        this.provider = provider;
    }

    @Override
    public Float getValue() {
        return provider.get().getValue();
    }
}
