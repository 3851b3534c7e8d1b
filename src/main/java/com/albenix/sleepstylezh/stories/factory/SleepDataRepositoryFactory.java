/*
 * Creates a new SleepDataRepository on every get(). It resolves the end-date provider, the
 * start-date calculator and the range simulator from their providers at that moment. The static
 * create and newInstance methods let generated code build either the factory or an instance
 * directly.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.albenix.sleepstylezh.stories.factory.range.RangeSimulator;

import javax.inject.Provider;

public final class SleepDataRepositoryFactory implements Provider<SleepDataRepository> {
	private final Provider<YesterdayDateProvider> endDateProvider;
	private final Provider<StartDateCalculator> startDateProvider;
	private final Provider<RangeSimulator> rangeProvider;

	public SleepDataRepositoryFactory(Provider<YesterdayDateProvider> endDateProvider, Provider<StartDateCalculator> startDateProvider, Provider<RangeSimulator> rangeProvider) {
		this.endDateProvider = endDateProvider;
		this.startDateProvider = startDateProvider;
		this.rangeProvider = rangeProvider;
	}

	public static SleepDataRepositoryFactory create(Provider<YesterdayDateProvider> endDateProvider, Provider<StartDateCalculator> startDateProvider, Provider<RangeSimulator> rangeProvider) {
		return new SleepDataRepositoryFactory(endDateProvider, startDateProvider, rangeProvider);
	}

	public static SleepDataRepository newInstance(Provider<YesterdayDateProvider> dates, Provider<StartDateCalculator> start, Provider<RangeSimulator> ranges) {
		// Each dependency gets exactly one get() call. The repository therefore keeps whatever
		// instances those providers return now, and asks for no new ones later.
		return new SleepDataRepository(dates.get(), start.get(), ranges.get());
	}

	@Override
	public SleepDataRepository get() {
		return newInstance(endDateProvider, startDateProvider, rangeProvider);
	}
}
