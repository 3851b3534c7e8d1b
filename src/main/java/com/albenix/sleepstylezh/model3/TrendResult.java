/*
 * Immutable holder for three per-day averages computed elsewhere.
 */
package com.albenix.sleepstylezh.model3;

/**
 * Per-day averages over a whole summary map, as TrendCalculator computes them: leak (mask seal),
 * AHI (events) and hours (usage).
 */
public class TrendResult {
    /**
     * The constructor order (maskSeal, events, usage) matches the getters; nothing is checked or
     * rounded.
     */
    private final double maskSeal;
    private final double events;
    private final double usage;

    public TrendResult(double maskSeal, double events, double usage) {
        this.maskSeal = maskSeal;
        this.events = events;
        this.usage = usage;
    }

    public double getMaskSeal() {
        return maskSeal;
    }

    public double getEvents() {
        return events;
    }

    public double getUsage() {
        return usage;
    }
}
