/*
 * Declares the shared objects the app hands out from one place: SharedPreferences, key-value and
 * typed stores, the Retrofit client, executors, the event dispatcher and the device-holder source.
 * DaggerAppComponent implements every getter through a DoubleCheck-cached provider, so repeated
 * calls on one component return the same instance.
 */
package com.albenix.sleepstylezh;

import android.content.SharedPreferences;

import app.accessory.ChannelHolder;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.smarttalk.device.DeviceHolderSource;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Retrofit;

public interface AppComponent {

	// Local storage
	SharedPreferences getPreferences();

	KeyValueStore getCacheStore();

	DatabaseProvider getProfileRepository();

	/**
	 * Returns the same cached object as getEventSource, seen here through its writable side.
	 */
	WritableStore<SyncTimestamp> getSessionSource();

	ReadableStore<AccountRecord> getClientSource();

	/**
	 * Built from the same store factory as getClientSource, but through its own cached provider.
	 */
	WritableStore<AccountRecord> getDataStore();

	DemoModePreferences getStoriesRepository();

	// Network
	Retrofit getHttpClient();

	ReadableStore<SyncTimestamp> getEventSource();

	ReadWriteStore<PasswordHolder> getProfileSource();

	ReadWriteStore<AuthToken> getSettingsSource();

	// Misc.
	ChannelHolder getGson();

    EventDispatcher getEventDispatcher();

    // Executors
    ListeningExecutorService getTaskScheduler();

    /**
     * Returns the same cached instance as getTaskScheduler, typed as a plain ExecutorService.
     */
    ExecutorService getExecutor();

    ScheduledExecutorService getScheduledExecutor();

    DeviceHolderSource getSmartTalkClient();
}
