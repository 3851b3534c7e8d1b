/*
 * Creates a new TotalSleepSupplierDelegate on each get(), resolving the switchable provider at
 * that moment. The delegate chooses its source again on every read, so the instance created here
 * does not need rebuilding when demo mode changes.
 */
package com.albenix.sleepstylezh.stories.factory;

import javax.inject.Provider;
import com.albenix.sleepstylezh.stories.account.model.AccountSource;

public final class TotalSleepSupplierDelegateFactory implements Provider<TotalSleepSupplierDelegate> {
  private final Provider<SwitchableProvider<AccountSource>> provider;

  public TotalSleepSupplierDelegateFactory(
          Provider<SwitchableProvider<AccountSource>> provider) {
    this.provider = provider;
  }

  public static TotalSleepSupplierDelegateFactory create(
          Provider<SwitchableProvider<AccountSource>> provider) {
    return new TotalSleepSupplierDelegateFactory(provider);
  }

  public static TotalSleepSupplierDelegate newInstance(
          Provider<SwitchableProvider<AccountSource>> provider) {
    return new TotalSleepSupplierDelegate(provider.get());
  }

  @Override
  public TotalSleepSupplierDelegate get() {
    return newInstance(provider);
  }
}
