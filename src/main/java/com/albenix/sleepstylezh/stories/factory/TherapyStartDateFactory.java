/*
 * Provider that creates a new TherapyStartDate on every get(). It fetches the Clock from its
 * provider at that moment and passes it to the constructor.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.i.settings.Clock;

import javax.inject.Provider;

public final class TherapyStartDateFactory implements Provider<TherapyStartDate> {
	private final Provider<Clock> settingsProvider;

	public TherapyStartDateFactory(Provider<Clock> settingsProvider) {
		this.settingsProvider = settingsProvider;
	}

	public static TherapyStartDateFactory create(Provider<Clock> settingsProvider) {
		return new TherapyStartDateFactory(settingsProvider);
	}

	public static TherapyStartDate newInstance(Provider<Clock> settings) {
		// The Clock is fixed per instance, but the date itself is still computed later, on each
		// get() of the result.
		return new TherapyStartDate(settings.get());
	}

	@Override
	public TherapyStartDate get() {
		return newInstance(settingsProvider);
	}
}
