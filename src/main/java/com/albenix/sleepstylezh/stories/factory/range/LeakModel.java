/*
 * Draws a leak value from one of two bands, chosen by the context's leak code. By default, code 0
 * gives 10–20 and code 1 gives 60–75.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

class LeakModel implements ValueModel<Double> {
    double minLow = 10.0;
    double maxLow = 20.0;
    double minHigh = 60.0;
    double maxHigh = 75.0;

    private final SeededRandom generator;

    LeakModel(SeededRandom generator) {
        this.generator = generator;
    }

    @Override
    public Double generate(GenerationContext context) {
        switch (context.leakStatus) {
            case 0:
                return generator.nextDouble(minLow, maxLow);

            case 1:
                return generator.nextDouble(minHigh, maxHigh);

            default:
                // Any other leak code, such as 2, stops generation instead of falling back to a
                // band.
                throw new IllegalStateException("Unknown generation model for leak generation");
        }
    }
}
