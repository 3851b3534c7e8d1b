/*
 * Provider that creates a new StartDateCalculator on every get(). It fetches the Clock from its
 * provider each time and passes it in.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.i.settings.Clock;

import javax.inject.Provider;

public final class StartDateCalculatorFactory implements Provider<StartDateCalculator> {
	private final Provider<Clock> settingsProvider;

	public StartDateCalculatorFactory(Provider<Clock> settingsProvider) {
		this.settingsProvider = settingsProvider;
	}

	public static StartDateCalculatorFactory create(Provider<Clock> settingsProvider) {
		return new StartDateCalculatorFactory(settingsProvider);
	}

	public static StartDateCalculator newInstance(Provider<Clock> settings) {
		// The Clock is resolved when the calculator is built, not each time a date is computed.
		return new StartDateCalculator(settings.get());
	}

	@Override
	public StartDateCalculator get() {
		return newInstance(settingsProvider);
	}
}
