/*
 * Dagger-style provider that builds a SmartTalkRtcSync from a CommandApi and a DeviceHolderSource.
 * It takes both from their providers and leaves construction to
 * SmartTalkSyncModule.provideRtcSyncTask. The static helpers separate dependency lookup from the
 * module call, and get() runs both on every call.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.smarttalk.device.DeviceHolderSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmartTalkRtcSyncFactory implements Provider<SmartTalkRtcSync>
{
    private final SmartTalkSyncModule module;
    private final Provider<CommandApi> webServiceProvider;
    private final Provider<DeviceHolderSource> deviceManagerProvider;

    public SmartTalkRtcSyncFactory(SmartTalkSyncModule module, Provider<CommandApi> webServiceProvider, Provider<DeviceHolderSource> deviceManagerProvider)
    {
        this.module = module;
        this.webServiceProvider = webServiceProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public static SmartTalkRtcSyncFactory create(SmartTalkSyncModule module, Provider<CommandApi> webServiceProvider, Provider<DeviceHolderSource> deviceManagerProvider)
    {
        return new SmartTalkRtcSyncFactory(module, webServiceProvider, deviceManagerProvider);
    }

    public static SmartTalkRtcSync provideRtcSync(SmartTalkSyncModule module, Provider<CommandApi> webServiceProvider, Provider<DeviceHolderSource> deviceManagerProvider)
    {
        // Both providers are queried on every call, the web service first.
        return provideRtcSyncInstance(module, webServiceProvider.get(), deviceManagerProvider.get());
    }

    public static SmartTalkRtcSync provideRtcSyncInstance(SmartTalkSyncModule module, CommandApi webService, DeviceHolderSource deviceManager)
    {
        SmartTalkRtcSync rtcSync = module.provideRtcSyncTask(webService, deviceManager);
        // A null from the module becomes a NullPointerException carrying this message.
        Preconditions.checkNotNull(rtcSync, "Cannot return null from a non-@Nullable @Provides method");
        return rtcSync;
    }

    @Override
    public SmartTalkRtcSync get()
    {
        // Returns a new SmartTalkRtcSync per call; nothing is cached here.
        return provideRtcSync(module, webServiceProvider, deviceManagerProvider);
    }
}
