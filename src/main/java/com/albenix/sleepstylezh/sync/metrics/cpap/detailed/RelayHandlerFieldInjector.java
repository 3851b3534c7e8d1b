/*
 * Nine static setters write dependencies straight into DetailedRelayHandler's package-private
 * fields, while downloadTask and running are left to the handler itself. They only assign, with no
 * null check and no handler method run, so start works only once the injector has called the
 * setters it relies on.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.smarttalk.device.DeviceHolderSource;

import app.accessory.Closer;

public final class RelayHandlerFieldInjector {
  public static void setSubscription(DetailedRelayHandler instance, Closer disposable) {
    // Named setSubscription, but it assigns the disposable field.
    instance.disposable = disposable;
  }

  public static void setRelayPipeline(DetailedRelayHandler instance,
      DetailedSyncPipeline relayPipeline) {
    instance.relayPipeline = relayPipeline;
  }

  public static void setRequestFactory(DetailedRelayHandler instance,
      SummaryRelayFactory requestFactory) {
    instance.requestFactory = requestFactory;
  }

  public static void setResultProvider(DetailedRelayHandler instance,
      ReadableStore<RelayInfo> resultProvider) {
    // Source of the stored RelayInfo that start reads before building a request.
    instance.resultProvider = resultProvider;
  }

  public static void setResultSink(DetailedRelayHandler instance,
      WritableStore<RelayInfo> resultSink) {
    // Destination that both the relay and the success callback write RelayInfo to.
    instance.resultSink = resultSink;
  }

  public static void setRequestBuilder(DetailedRelayHandler instance,
      RelayRequestBuilder requestBuilder) {
    instance.requestBuilder = requestBuilder;
  }

  public static void setRelayController(DetailedRelayHandler instance,
      ServiceScheduler relayController) {
    // Scheduler that start, stop and the callback use to hand control on.
    instance.relayController = relayController;
  }

  public static void setSettingsStore(DetailedRelayHandler instance,
      DeviceHolderSource settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void setChunkListProvider(DetailedRelayHandler instance,
      ReadableStore<AccountRecord> chunkListProvider) {
    // Supplies the AccountRecord that start passes to buildRequest.
    instance.chunkListProvider = chunkListProvider;
  }
}
