/*
 * Contract for injecting a DetailedRelayService's dependencies in one call.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

public interface RelayServiceInjector {
    void injectService(DetailedRelayService service);
}
