/*
 * Assigns the SummaryNotifier directly to DetailedRelayService's summaryComponent field, with no
 * null check or other side effect.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryNotifier;

public final class RelayServiceFieldInjector {
  public static void injectSummaryRelay(DetailedRelayService instance,
      SummaryNotifier summaryComponent) {
    instance.summaryComponent = summaryComponent;
  }
}
