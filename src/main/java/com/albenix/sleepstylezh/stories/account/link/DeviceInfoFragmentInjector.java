/*
 * Static setters write straight into DeviceInfoFragment's fields, so the component can fill a
 * fragment without a constructor. Setter and field names differ: setMetricsHelper fills
 * therapyStartDateProvider and setDeviceSettings fills smartTalkManager.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.smarttalk.device.DeviceHolderSource;

public final class DeviceInfoFragmentInjector {

    public static void setEventDispatcher(DeviceInfoFragment instance, EventDispatcher eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }

    public static void setMetricsHelper(DeviceInfoFragment instance, LogicalDayResolver metricsHelper) {
        instance.therapyStartDateProvider = metricsHelper;
    }

    public static void setDeviceSettings(DeviceInfoFragment instance, DeviceHolderSource deviceHolder) {
        instance.smartTalkManager = deviceHolder;
    }
}
