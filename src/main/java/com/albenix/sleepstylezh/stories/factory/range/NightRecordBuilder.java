/*
 * Builds one night's summary. Four value models each draw a number from the same context, the
 * bedtime calculator fixes the start, and the usage hours are added to the start to give the end.
 * The leak and in-use flags in the result come straight from the context, so they match the bands
 * the leak and usage models picked.
 */
package com.albenix.sleepstylezh.stories.factory.range;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Simulates a night's record
 */
public class NightRecordBuilder {
    private final ValueModel<Double> leakModel;
    private final ValueModel<Double> spanModel;
    private final ValueModel<Double> usageModel;
    private final ValueModel<Double> durationModel;
    private final BedtimeCalculator bedtimeCalculator;
    private final TimeOffsetCalculator timeOffsetCalculator;

    NightRecordBuilder(LeakModel leakModel, SpanModel spanModel, UsageModel usageModel, DurationModel durationModel,
            BedtimeCalculator bedtimeCalculator, TimeOffsetCalculator timeOffsetCalculator) {
        this.leakModel = leakModel;
        this.spanModel = spanModel;
        this.usageModel = usageModel;
        this.durationModel = durationModel;
        this.bedtimeCalculator = bedtimeCalculator;
        this.timeOffsetCalculator = timeOffsetCalculator;
    }

    SleepSummary simulateNight(LocalDate date, GenerationContext context) {
        final float leakLevel = leakModel.generate(context).floatValue();
        // The span model's draw becomes the mouth-leak percentage, and the duration model's draw
        // becomes the average pressure.
        final float mouthLeakPct = spanModel.generate(context).floatValue();
        // Usage hours are narrowed to float before being added to the start. For example, 2.5
        // hours ends 150 minutes after the start.
        final float nightlyUsageHrs = usageModel.generate(context).floatValue();
        final float avgPressure = durationModel.generate(context).floatValue();

        final DateTime startTime = bedtimeCalculator.bedtimeOn(date);

        // Uses rounded minutes to offset
        final DateTime endTime = timeOffsetCalculator.addHours(startTime, nightlyUsageHrs);

        return new StandardSleepSummary(
                date,
                startTime,
                endTime,
                leakLevel,
                mouthLeakPct,
                nightlyUsageHrs,
                avgPressure,
                context.hasLeak(),
                context.isInUse()
        );
    }

}
