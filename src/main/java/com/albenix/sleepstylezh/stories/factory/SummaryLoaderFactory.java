/*
 * Builds a new SummaryLoader on every get(). It resolves the sleep data source, the TrendBuilder
 * and the ListeningExecutorService from their providers. Because the factory depends on the
 * SleepDataSource type rather than a concrete class, whatever the graph binds to that type is the
 * source the loader reads from.
 */
package com.albenix.sleepstylezh.stories.factory;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.stories.factory.mapping.TrendBuilder;

import javax.inject.Provider;

public final class SummaryLoaderFactory implements Provider<SummaryLoader> {
	private final Provider<SleepDataSource> repositoryProvider;
	private final Provider<TrendBuilder> mapperProvider;
	private final Provider<ListeningExecutorService> executorProvider;

	public SummaryLoaderFactory(Provider<SleepDataSource> repositoryProvider, Provider<TrendBuilder> mapperProvider, Provider<ListeningExecutorService> executorProvider) {
		this.repositoryProvider = repositoryProvider;
		this.mapperProvider = mapperProvider;
		this.executorProvider = executorProvider;
	}

	public static SummaryLoaderFactory create(Provider<SleepDataSource> repositoryProvider, Provider<TrendBuilder> mapperProvider, Provider<ListeningExecutorService> executorProvider) {
		return new SummaryLoaderFactory(repositoryProvider, mapperProvider, executorProvider);
	}

	public static SummaryLoader newInstance(Provider<SleepDataSource> repository, Provider<TrendBuilder> mapper, Provider<ListeningExecutorService> executor) {
		// Each dependency is resolved once, when the instance is built. Whether the executor is
		// shared between loaders depends on how its provider is scoped.
		return new SummaryLoader(repository.get(), mapper.get(), executor.get());
	}

	@Override
	public SummaryLoader get() {
		return newInstance(repositoryProvider, mapperProvider, executorProvider);
	}
}
