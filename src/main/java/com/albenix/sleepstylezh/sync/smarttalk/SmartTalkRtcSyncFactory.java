package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.smarttalk.device.DeviceHolderSource;

import d.b.b_2;

import f.a.a_2;

public final class SmartTalkRtcSyncFactory implements a_2<SmartTalkRtcSync>
{
    private final SmartTalkSyncModule module;
    private final a_2<CommandApi> webServiceProvider;
    private final a_2<DeviceHolderSource> deviceManagerProvider;

    public SmartTalkRtcSyncFactory(SmartTalkSyncModule module, a_2<CommandApi> webServiceProvider, a_2<DeviceHolderSource> deviceManagerProvider)
    {
        this.module = module;
        this.webServiceProvider = webServiceProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public static SmartTalkRtcSyncFactory create(SmartTalkSyncModule module, a_2<CommandApi> webServiceProvider, a_2<DeviceHolderSource> deviceManagerProvider)
    {
        return new SmartTalkRtcSyncFactory(module, webServiceProvider, deviceManagerProvider);
    }

    public static SmartTalkRtcSync provideRtcSync(SmartTalkSyncModule module, a_2<CommandApi> webServiceProvider, a_2<DeviceHolderSource> deviceManagerProvider)
    {
        return provideRtcSyncInstance(module, webServiceProvider.get(), deviceManagerProvider.get());
    }

    public static SmartTalkRtcSync provideRtcSyncInstance(SmartTalkSyncModule module, CommandApi webService, DeviceHolderSource deviceManager)
    {
        SmartTalkRtcSync rtcSync = module.provideRtcSyncTask(webService, deviceManager);
        b_2.b(rtcSync, "Cannot return null from a non-@Nullable @Provides method");
        return rtcSync;
    }

    @Override
    public SmartTalkRtcSync get()
    {
        return provideRtcSync(module, webServiceProvider, deviceManagerProvider);
    }
}
