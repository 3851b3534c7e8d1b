/*
 * Builds, once at class load, a map from ten subscriber classes to SimpleSubscriberInfo records,
 * and answers EventBus lookups from that map. Each record names a subscriber method, its event
 * type and its thread mode. ExperimentalEventDispatcher adds an instance to its EventBusBuilder,
 * so a class listed here and registered on that bus gets its handlers from these records. For any
 * other class getSubscriberInfo returns null, and EventBus finds that class's methods by
 * reflection instead. Several classes share an event type: SmartTalkDeviceDiscoveredEvent, for
 * example, goes to SmartTalkComHandler, SmartTalkSyncHandler and LinkCPAPActivity.
 */
package com.albenix.sleepstylezh;

import com.albenix.sleepstylezh.app.events.AccessoryConnectedEvent;
import com.albenix.sleepstylezh.app.events.AccessoryDisconnectedEvent;
import com.albenix.sleepstylezh.app.events.AccessoryStateChangedEvent;
import com.albenix.sleepstylezh.app.events.ChannelEstablishedEvent;
import com.albenix.sleepstylezh.app.events.ChartRebuildRequiredEvent;
import com.albenix.sleepstylezh.app.events.ChartUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent2;
import com.albenix.sleepstylezh.app.events.SmartTalkDeviceDiscoveredEvent;
import com.albenix.sleepstylezh.app.events.SmartTalkDisconnectEvent;
import com.albenix.sleepstylezh.app.events.SmartTalkStatusEvent;
import com.albenix.sleepstylezh.app.events.WrongSerialNumberConnectedEvent;
import com.albenix.sleepstylezh.app.events.common.DatedTaggedEvent;
import com.albenix.sleepstylezh.app.events.common.EventTagGuard;
import com.albenix.sleepstylezh.app.events.common.ProfileUpdatedEvent;
import com.albenix.sleepstylezh.app.events.common.ScreenOpenedEvent;
import com.albenix.sleepstylezh.app.events.common.SyncRequestedEvent;
import com.albenix.sleepstylezh.app.events.common.TaggedEvent;
import com.albenix.sleepstylezh.stories.account.link.DeviceInfoFragment;
import com.albenix.sleepstylezh.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstylezh.stories.account.model.ProfileFragment;
import com.albenix.sleepstylezh.stories.therapy.sleep.SleepFragment;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartUpdatePresenter;
import com.albenix.sleepstylezh.sync.smarttalk.AccessoryEventListener;
import com.albenix.sleepstylezh.sync.smarttalk.ChannelEstablisher;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkDiscoveryListener;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComHandler;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkSyncHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

// Subscriber index so the event bus can look up subscriber methods without reflection.
public class SleepStyleEventBusIndex implements org.greenrobot.eventbus.meta.SubscriberInfoIndex {
    /**
     * Keyed by subscriber class, filled only in the static block below and only read afterwards.
     * put replaces an earlier entry for the same class, so each class must appear here once.
     */
    private static final Map<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo> subscriberInfoByClass = new HashMap<>();
    static {
        // Set to MAIN inside the first method record and then reused by every later record that
        // passes it. Java's definite-assignment rule accepts this only because that first
        // assignment comes before each use, so moving or removing it stops the class compiling.
        ThreadMode threadMode;
        // Each method name must match a method declared on the class that takes exactly the listed
        // event type. The record is resolved by name when the class registers, and a mismatch
        // makes registration fail. The true flag lets EventBus also look up the superclass.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ChartUpdatePresenter.class, true,  new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated", DbUpdatedEvent.class, threadMode = ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated2", DbUpdatedEvent2.class, threadMode),
        }));
        // Records built without a thread mode use the library default, ThreadMode.POSTING. So
        // onSmartTalkStatusEvent runs on whichever thread posted the event, while the other three
        // handlers run on the main thread.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SmartTalkComHandler.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onAccessoryStateChange", AccessoryStateChangedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkDeviceDiscovered", SmartTalkDeviceDiscoveredEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkDisconnect", SmartTalkDisconnectEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkStatusEvent", SmartTalkStatusEvent.class),
        }));
        // Listens for the same discovery, disconnect and status events as SmartTalkComHandler,
        // with the same thread modes, so one post reaches both classes when both are registered.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SmartTalkSyncHandler.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkDeviceDiscovered", SmartTalkDeviceDiscoveredEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkDisconnect", SmartTalkDisconnectEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkStatusEvent", SmartTalkStatusEvent.class),
        }));
        // onAccessoryConnected receives, on the main thread, the AccessoryConnectedEvent that
        // AccessoryServiceWrapper posts when a connector attaches.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ChannelEstablisher.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onAccessoryConnected", AccessoryConnectedEvent.class, threadMode),
        }));
        // Thread modes are mixed here. The discovery, SyncRequestedEvent and DatedTaggedEvent
        // handlers run on the main thread, while the EventTagGuard and TaggedEvent handlers run on
        // the posting thread.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(LinkCPAPActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSmartTalkDeviceDiscovered", SmartTalkDeviceDiscoveredEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onUnableToDiscover", SyncRequestedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onBackButtonClicked", EventTagGuard.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onSerialNumberSubmitted", TaggedEvent.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onConfirmDevice", DatedTaggedEvent.class, threadMode),
        }));
        // No thread mode is given, so all three accessory handlers run on the posting thread. For
        // AccessoryServiceWrapper's posts, that is the thread of the connection callback.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(AccessoryEventListener.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onAccessoryStateChange", AccessoryStateChangedEvent.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onWrongSerialNumber", WrongSerialNumberConnectedEvent.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onAccessoryDisconnected", AccessoryDisconnectedEvent.class),
        }));
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ProfileFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onChartUpdatedEvent", ChartUpdatedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated1", DbUpdatedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated2", DbUpdatedEvent2.class, threadMode),
        }));
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DeviceInfoFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onWebRequestStarted", ProfileUpdatedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onWebRequestComplete", ScreenOpenedEvent.class, threadMode),
        }));
        // Only onChartRebuildRequired is delivered on the posting thread; the three update
        // handlers run on the main thread.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SleepFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onChartRebuildRequired", ChartRebuildRequiredEvent.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated2", DbUpdatedEvent2.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onChartUpdatedEvent", ChartUpdatedEvent.class, threadMode),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDbUpdated1", DbUpdatedEvent.class, threadMode),
        }));
        // onChannelEstablished has no thread mode, so it runs on the posting thread.
        addSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SmartTalkDiscoveryListener.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[]{
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onChannelEstablished", ChannelEstablishedEvent.class),
        }));
    }
    /**
     * The key is the class the info reports, so a lookup matches only that exact class and none of
     * its subclasses.
     */
    private static void addSubscriberInfo(org.greenrobot.eventbus.meta.SubscriberInfo subscriberInfo) {
        subscriberInfoByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }
    @Override
    public org.greenrobot.eventbus.meta.SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result tells EventBus that no index record exists for this exact class.
        org.greenrobot.eventbus.meta.SubscriberInfo info = subscriberInfoByClass.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
