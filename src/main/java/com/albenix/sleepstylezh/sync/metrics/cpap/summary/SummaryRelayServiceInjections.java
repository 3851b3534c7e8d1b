/*
 * Static setter that stores a SummaryNotifier in a SummaryRelayService's notifier field, despite
 * the relay-finisher name.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

public final class SummaryRelayServiceInjections {
    public static void setRelayFinisher(SummaryRelayService instance,
                                           SummaryNotifier summaryNotifier) {
        instance.notifier = summaryNotifier;
    }
}
