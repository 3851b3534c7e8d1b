/*
 * Interface for a component that fills a SummaryRelayService's dependencies through inject.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

public interface SummaryRelayServiceInjector {

    void inject(SummaryRelayService service);
}
