/*
 * Draws a value between minDuration and maxDuration (1.0 and 7.0 by default) from the seeded
 * generator and ignores the context. NightRecordBuilder stores it as the average pressure.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

class DurationModel implements ValueModel<Double> {
    double minDuration = 1.0;
    double maxDuration = 7.0;
    private final SeededRandom generator;

    DurationModel(SeededRandom generator) {
        this.generator = generator;
    }

    @Override
    public Double generate(GenerationContext context) {
        return generator.nextDouble(minDuration, maxDuration);
    }
}
