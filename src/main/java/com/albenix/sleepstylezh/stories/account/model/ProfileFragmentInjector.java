/*
 * Static setters that write dependencies straight into fields of ProfileFragment, a class in this
 * same package, one setter per field. Each takes the target fragment and a value and assigns it
 * without checks, so a null instance fails with NullPointerException. Parameter names follow the
 * field names rather than the types; for example, the ServiceScheduler goes into networkChecker
 * and the DeprecatedErrorPresenter into imageLoader. The setters are independent of each other and
 * impose no order, and calling one twice keeps the last value.
 */
package com.albenix.sleepstylezh.stories.account.model;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.di.network.DeprecatedErrorPresenter;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeAgoFormatter;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.stories.account.link.DeviceNameFormatter;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

public final class ProfileFragmentInjector {
  /**
   * The type of lifecycleHelper is written with its full package path because it is not imported.
   */
  public static void setLifecycleHelper(ProfileFragment instance, app.accessory.Closer lifecycleHelper) {
    instance.lifecycleHelper = lifecycleHelper;
  }

  public static void setCpapLinkHelper(ProfileFragment instance, DeviceNameFormatter cpapLinkHelper) {
    instance.cpapLinkHelper = cpapLinkHelper;
  }

  public static void setSessionManager(ProfileFragment instance, DemoModePreferences sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setDispatcher(ProfileFragment instance, EventDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void setFormatter(ProfileFragment instance, HoursMinutesFormatter formatter) {
    instance.formatter = formatter;
  }

  public static void setStringResolver(ProfileFragment instance, MediumDateFormatter stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void setProfileLoader(ProfileFragment instance, ProfileLoader profileLoader) {
    instance.profileLoader = profileLoader;
  }

  public static void setLocaleFormatter(ProfileFragment instance, TimeAgoFormatter localeFormatter) {
    instance.localeFormatter = localeFormatter;
  }

  public static void setNetworkChecker(ProfileFragment instance, ServiceScheduler networkChecker) {
    instance.networkChecker = networkChecker;
  }

  public static void setImageLoader(ProfileFragment instance, DeprecatedErrorPresenter imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The two ReadableStore setters differ only by element type: SyncTimestamp goes to syncStatus
   * and AccountRecord goes to profileProvider.
   */
  public static void setSyncStatus(ProfileFragment instance, ReadableStore<SyncTimestamp> syncStatus) {
    instance.syncStatus = syncStatus;
  }

  public static void setProfileProvider(ProfileFragment instance, ReadableStore<AccountRecord> profileProvider) {
    instance.profileProvider = profileProvider;
  }
}
