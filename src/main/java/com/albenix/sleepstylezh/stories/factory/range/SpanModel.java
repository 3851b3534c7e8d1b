/*
 * Draws a value between minimum and maximum (0.0 and 10.0 by default) from the seeded generator,
 * whatever the context. NightRecordBuilder uses it as the mouth-leak percentage.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

class SpanModel implements ValueModel<Double> {
    double minimum = 0.0;
    double maximum = 10.0;
    private final SeededRandom generator;

    SpanModel(SeededRandom generator) {
        this.generator = generator;
    }

    @Override
    public Double generate(GenerationContext context) {
        return generator.nextDouble(minimum, maximum);
    }
}
