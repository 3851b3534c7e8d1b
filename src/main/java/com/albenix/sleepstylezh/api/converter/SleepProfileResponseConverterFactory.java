/*
 * Provider for SleepProfileResponseConverter. create() stores the Clock provider, and get() goes
 * through proxyCreate, which fetches a Clock and passes it to a new converter. Each call therefore
 * yields a new converter tied to the Clock returned at that moment.
 */
package com.albenix.sleepstylezh.api.converter;

import com.albenix.sleepstylezh.i.settings.Clock;

import javax.inject.Provider;

public final class SleepProfileResponseConverterFactory implements Provider<SleepProfileResponseConverter> {
  private final Provider<Clock> clockProvider;

  public SleepProfileResponseConverterFactory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public SleepProfileResponseConverter get() {
    return proxyCreate(clockProvider);
  }

  public static SleepProfileResponseConverterFactory create(Provider<Clock> clockProvider) {
    return new SleepProfileResponseConverterFactory(clockProvider);
  }

  public static SleepProfileResponseConverter proxyCreate(Provider<Clock> clockProvider) {
    return new SleepProfileResponseConverter(clockProvider.get());
  }
}
