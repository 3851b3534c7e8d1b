package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.model3.SleepSummaryMap;
import com.albenix.sleepstylezh.stories.factory.SeededRandom;

import org.joda.time.LocalDate;

/**
 * Simulate a range of sleep data.
 */
class DefaultRangeSimulator implements RangeSimulator {
    private final NightRecordBuilder nightBuilder;
    private final SeededRandom generator;

    DefaultRangeSimulator(NightRecordBuilder nightBuilder, SeededRandom generator) {
        this.nightBuilder = nightBuilder;
        this.generator = generator;
    }

    @Override
    public SleepSummaryMap simulateRange(LocalDate startInclusive, LocalDate endInclusive) {
        // Equal dates are allowed and produce one night. Only a start strictly after the end
        // throws.
        if(startInclusive.isAfter(endInclusive)) {
            throw new IllegalArgumentException("startInclusive after endInclusive");
        }

        // Runs once per call, before any night is built.
        generator.reset();
        SleepSummaryMap summaryMap = new SleepSummaryMap();

        LocalDate current = startInclusive;
        // Inclusive walk. January 30 to February 1 simulates three nights, with the forced leak
        // and in-use night on January 31.
        while(!current.isAfter(endInclusive)) {
            // Defaults are no leak (0) and usageStatus 3, which UsageModel maps to its 4.0–10.0
            // hour bounds.
            int leakStatus = 0;
            int usageStatus = 3;

            // MAGIC: We force a leak on the 31st of all months, and set night to used
            if(current.getDayOfMonth() == 31) {
                leakStatus = 1;
                usageStatus = 2;
            }

            // MAGIC: We force second leak on the 5th of all months
            if(current.getDayOfMonth() == 5) {
                // The 5th changes only the leak, and usage stays at 3. Months without a 31st get
                // only this leak.
                leakStatus = 1;
            }

            GenerationContext context = new GenerationContext(leakStatus, usageStatus);
            summaryMap.addSummary(nightBuilder.simulateNight(current, context));

            current = current.plusDays(1);
        }

        return summaryMap;
    }

}
