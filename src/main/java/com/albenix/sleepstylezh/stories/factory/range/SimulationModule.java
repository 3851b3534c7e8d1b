package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import java.util.Random;

/**
 * Specifies the random number generators that we're going to rely upon
 */
public abstract class SimulationModule {

    /**
     * Returns a new Random with no explicit seed on every call. It is never null.
     */
    static Random newRandom() {
        return new Random();
    }

    /**
     * Each call wraps the given Random in a new SeededRandom.
     */
    static SeededRandom newGenerator(Random r) {
        return new SeededRandom(r, 1);
    }

}
