package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.smarttalk.device.DeviceHolderSource;

public class SmartTalkSyncModule
{
    CommandApi provideWebService(k.n retrofit)
    {
        return retrofit.d(CommandApi.class);
    }

    SmartTalkRtcSync provideRtcSyncTask(CommandApi commandApi, DeviceHolderSource deviceManager)
    {
        return new SmartTalkRtcSync(commandApi, deviceManager);
    }
}
