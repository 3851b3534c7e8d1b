/*
 * Hands out a new java.util.Random on each get(), through SimulationModule.newRandom. The provider
 * itself is a stateless singleton reached through getInstance.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import dagger.internal.Preconditions;

import java.util.Random;

import javax.inject.Provider;

public final class RandomProvider implements Provider<Random> {
  private static final RandomProvider INSTANCE = new RandomProvider();

  @Override
  public Random get() {
    return providesRandom();
  }

  public static RandomProvider getInstance() {
    return INSTANCE;
  }

  public static Random providesRandom() {
    return proxyNewRandom();
  }

  public static Random proxyNewRandom() {
    // A null from newRandom becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        SimulationModule.newRandom(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
