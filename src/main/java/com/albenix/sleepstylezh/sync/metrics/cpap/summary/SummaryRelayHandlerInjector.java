/*
 * Interface for a component that fills a SummaryRelayHandler's dependencies through inject.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

public interface SummaryRelayHandlerInjector {

    void inject(SummaryRelayHandler service);
}
