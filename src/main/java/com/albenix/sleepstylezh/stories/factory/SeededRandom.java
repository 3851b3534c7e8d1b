/*
 * Wraps a Random fixed to one seed so that its sequence can be replayed with reset(). The
 * constructor reseeds the Random it is given.
 */
package com.albenix.sleepstylezh.stories.factory;

import java.util.Random;

import com.google.common.base.Preconditions;

public class SeededRandom {

  private final Random random;
  private final int seed;

  public SeededRandom(Random random, int seed) {
    this.random = random;
    this.seed = seed;
    random.setSeed(seed);
  }

  public double nextDouble(double lower, double upper) {
    Preconditions.checkArgument(lower <= upper);
    Preconditions.checkArgument(DoubleChecks.isFinite(lower));
    Preconditions.checkArgument(DoubleChecks.isFinite(upper));
    return lower + random.nextDouble() * (upper - lower);
  }

  public int nextInt(int lower, int upper) {
    Preconditions.checkArgument(lower <= upper);
    if (lower == upper) {
      return lower;
    }
    // Upper is exclusive: nextInt(3, 7) returns 3 + nextInt(4), a value from 3 to 6. Equal bounds
    // return lower without drawing, so they do not advance the sequence.
    return lower + random.nextInt(upper - lower);
  }

  public void reset() {
    random.setSeed(seed);
  }
}
