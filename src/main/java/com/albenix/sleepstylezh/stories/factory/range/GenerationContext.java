/*
 * Carries the per-night leak and usage codes that the value models switch on. Only leak code 1 and
 * usage code 2 read as true.
 */
package com.albenix.sleepstylezh.stories.factory.range;

public class GenerationContext {
    public final int leakStatus;
    public final int usageStatus;

    public GenerationContext(int leakStatus, int usageStatus) {
        this.leakStatus = leakStatus;
        this.usageStatus = usageStatus;
    }

    boolean hasLeak() {
        return leakStatus == 1;
    }

    boolean isInUse() {
        return usageStatus == 2;
    }
}
