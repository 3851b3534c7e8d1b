/*
 * Robolectric lifecycle hook that runs before each test sets up the application. It nulls four
 * static fields by reflection and resets two static flags, so the next use of those holders builds
 * new objects. If a field is renamed or removed, clear throws IllegalStateException and setup
 * fails rather than letting state leak between tests.
 */
package com.albenix.sleepstylezh;

import com.albenix.sleepstylezh.database.DatabaseManager;
import com.albenix.sleepstylezh.services.ServiceScheduler;
import com.albenix.sleepstylezh.storage.PrivacyVersionChecker;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstylezh.sync.smarttalk.SmartTalkSyncJobService;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps one class loader for many tests, so the app's process-wide singletons would carry one test's
 * database, preferences and sync handlers into the next. Before every test this gives them the state of a freshly
 * started process (listed in src/test/resources/META-INF/services).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear(DatabaseManager.class, "instance");
        clear(PrivacyVersionChecker.class, "instance");
        clear(SmartTalkComService.class, "syncController");
        clear(SmartTalkSyncJobService.class, "syncJobController");
        // These flags are primitives, so they are set back to false explicitly instead of being
        // nulled.
        ServiceScheduler.disabled = false;
        SleepStyleApp.inForeground = false;
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Passing null as the target object means every field handled here has to be static.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
