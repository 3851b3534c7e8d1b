/*
 * Declares the application-wide objects other components can read: executors, a Clock, the Context
 * and its Resources, Locale and InputMethodManager, an event dispatcher, typed stores,
 * SharedPreferences, a Retrofit instance and more. Of these getters, ComponentProvider calls
 * getResources, getLocale, getScreenRouter, getSessionInfo and getSleepRepository. It wraps each
 * call in a null check, so an implementation that returns null from any of them makes injection
 * throw NullPointerException.
 */
package com.albenix.sleepstylezh.stories.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import app.accessory.ChannelHolder;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.auth.AuthToken;
import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.database.DatabaseProvider;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.l.f.prefs.KeyValueStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.smarttalk.device.DeviceHolderSource;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Retrofit;

public interface AppComponent {
	/**
	 * Three executor types are offered separately: a Guava ListeningExecutorService, a plain
	 * ExecutorService and a ScheduledExecutorService.
	 */
	ListeningExecutorService getAdManager();
	ExecutorService getExecutor();
    ScheduledExecutorService getScheduledExecutor();
    Clock getSessionInfo();

    Context getContext();
    EventDispatcher getEventDispatcher();
    DemoModePreferences getScreenRouter();
	ChannelHolder getLogger();
	DatabaseProvider getSleepRepository();
	/**
	 * AccountRecord and SyncTimestamp each have a read-only accessor and a write-only accessor,
	 * while AuthToken and PasswordHolder come through combined read-write stores.
	 */
	ReadableStore<AccountRecord> getUserProvider();
	ReadableStore<SyncTimestamp> getSessionProvider();
	WritableStore<AccountRecord> getStatusProvider();
	WritableStore<SyncTimestamp> getConfigProvider();
	ReadWriteStore<AuthToken> getSettingsCache();
	ReadWriteStore<PasswordHolder> getPreferenceCache();
	SharedPreferences getPreferences();
	KeyValueStore getSessionStore();
	Resources getResources();
	/**
	 * The one member here that takes an argument instead of returning an object; it receives a
	 * BaseActivity.
	 */
	void inject(BaseActivity activity);
    InputMethodManager getInputMethodManager();
    Locale getLocale();
    Retrofit getCookieJar();
	DeviceHolderSource getAnalyticsTracker();
}
