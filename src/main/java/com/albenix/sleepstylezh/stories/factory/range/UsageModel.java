/*
 * Draws nightly usage hours from a band picked by the context's usage code. By default, code 2
 * uses the 1.0–3.9 band and code 3 uses the 4.0–10.0 band.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

class UsageModel implements ValueModel<Double> {
    double minUnusedHours = 4.0;
    double maxUnusedHours = 10.0;
    double minUsedHours = 1.0;
    double maxUsedHours = 3.9;

    private final SeededRandom generator;

    UsageModel(SeededRandom generator) {
        this.generator = generator;
    }

    @Override
    public Double generate(GenerationContext context) {
        switch (context.usageStatus) {
            case 2:
                return generator.nextDouble(minUsedHours, maxUsedHours);

            case 3:
                return generator.nextDouble(minUnusedHours, maxUnusedHours);

            default:
                // Any other usage code, such as 0, throws instead of choosing a band.
                throw new IllegalStateException("Unknown generation model usage status");
        }
    }
}
