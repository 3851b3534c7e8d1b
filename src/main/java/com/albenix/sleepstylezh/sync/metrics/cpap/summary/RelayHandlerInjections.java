/*
 * Static setters that write each collaborator straight into a package-private field of
 * SummaryRelayHandler, so code outside the class can fill a handler without constructors or public
 * setters. Each method only assigns. None of them checks for null or for a second call, so a later
 * call overwrites the earlier value. No setter here touches relayRequest or running; start() and
 * setup() assign those.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import com.albenix.smarttalk.device.DeviceHolderSource;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.service.summary.relay.RelayRequestBuilder;
import com.albenix.sleepstylezh.service.summary.relay.SummaryRelayFactory;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.syncinfo.SyncInfoUpdater;

public final class RelayHandlerInjections {

    public static void setRelayFinisher(SummaryRelayHandler instance, SummaryNotifier relayFinisher) {
        instance.relayFinisher = relayFinisher;
    }

    public static void setSummaryRelayer(SummaryRelayHandler instance, SummaryRelayFactory summaryRelayer) {
        // The method name and the field name differ: the SummaryRelayFactory goes into
        // relayStarter, which start() uses to create the SummaryRelay.
        instance.relayStarter = summaryRelayer;
    }

    public static void setSummaryDownloadProvider(SummaryRelayHandler instance,
                                                  ReadableStore<RelayInfo> summaryDownloadProvider) {
        instance.summaryDownloadProvider = summaryDownloadProvider;
    }

    public static void setSummaryStore(SummaryRelayHandler instance, WritableStore<RelayInfo> summaryStore) {
        instance.summaryStore = summaryStore;
    }

    public static void setRequestBuilder(SummaryRelayHandler instance, RelayRequestBuilder requestBuilder) {
        instance.requestBuilder = requestBuilder;
    }

    public static void setDateSource(SummaryRelayHandler instance, LogicalDayResolver logicalDayResolver) {
        instance.dateSource = logicalDayResolver;
    }

    public static void setRelayFailureHandler(SummaryRelayHandler instance, ServiceScheduler serviceScheduler) {
        // The ServiceScheduler goes into relayFailureHandler. The handler calls it after a
        // RelayException, after a failed relay and after a successful one.
        instance.relayFailureHandler = serviceScheduler;
    }

    public static void setSessionProvider(SummaryRelayHandler instance, DeviceHolderSource deviceRequestExecutor) {
        instance.sessionProvider = deviceRequestExecutor;
    }

    public static void setSummaryRelayerProvider(SummaryRelayHandler instance,
                                                 SummaryRelayer summaryRelayer) {
        // Despite the provider-style name, this stores the SummaryRelayer instance itself, which
        // start() passes to relayStarter.
        instance.summaryRelayer = summaryRelayer;
    }

    public static void setSettings(SummaryRelayHandler instance, SyncInfoUpdater settings) {
        instance.settings = settings;
    }

    public static void setSummaryProvider(SummaryRelayHandler instance, ReadableStore<AccountRecord> summaryProvider) {
        // The account store lands in summaryLoaderProvider, from which start() reads the
        // AccountRecord.
        instance.summaryLoaderProvider = summaryProvider;
    }
}
