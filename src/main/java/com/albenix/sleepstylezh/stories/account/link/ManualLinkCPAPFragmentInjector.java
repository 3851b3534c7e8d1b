/*
 * Static setters that put the event dispatcher and an EmptyStub into ManualLinkCPAPFragment
 * fields.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.smarttalk.device.EmptyStub;

public final class ManualLinkCPAPFragmentInjector {
  public static void setEventDispatcher(ManualLinkCPAPFragment instance,
      EventDispatcher eventDispatcher) {
    instance.eventDispatcher = eventDispatcher;
  }

  /**
   * The EmptyStub is stored in deviceService, not in a field named deviceStore.
   */
  public static void setDeviceStore(ManualLinkCPAPFragment instance, EmptyStub deviceStore) {
    instance.deviceService = deviceStore;
  }
}
