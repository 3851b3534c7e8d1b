/*
 * Contract for filling a DetailedRelayHandler's dependencies, and the handler's inject method
 * calls it.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

public interface RelayHandlerInjector {
    void injectRelayHandler(DetailedRelayHandler handler);
}
