/*
 * Package-private module methods that create the Retrofit CommandApi and a SmartTalkRtcSync;
 * WebServiceFactory and SmartTalkRtcSyncFactory call them.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.smarttalk.device.DeviceHolderSource;

public class SmartTalkSyncModule
{
    CommandApi provideWebService(retrofit2.Retrofit retrofit)
    {
        return retrofit.create(CommandApi.class);
    }

    SmartTalkRtcSync provideRtcSyncTask(CommandApi commandApi, DeviceHolderSource deviceManager)
    {
        return new SmartTalkRtcSync(commandApi, deviceManager);
    }
}
