package com.albenix.sleepstylezh.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import c.c.b.b.a.t;
import c.c.b.b.a.w;

import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;

import h.b0;
import h.d0;
import h.y;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Class that can check for a recent version of the privacy policy document available on the server.
 * If a newer version is found then the registration screen is shown again.
 */

public class PrivacyVersionChecker {

    private static PrivacyVersionChecker instance = null;
    private int privacyVersion = 0;
    private SharedPreferences preferences;

    private PrivacyVersionChecker() {
	}

	/**
	 * Only the preferences from the first call are kept; later arguments are ignored.
	 */
	public static synchronized PrivacyVersionChecker getInstance(SharedPreferences preferences) {
		if (instance == null) {
			instance = new PrivacyVersionChecker();
            instance.preferences = preferences;
		}
		return instance;
	}

    /**
     * Loads the latest privacy version available and compares it to the stored value.
     * @return a future holding {@code true} if the remote version is newer than the locally saved one,
     * {@code false} otherwise, or {@code null} if the response has no body.
     */
    public t<Boolean> checkForUpdate() {
        ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

        t<Boolean> future = w.b(taskExecutor).submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                b0.a_2 builder = new b0.a_2();
                builder.g("https://app-server.example/versions.json");

                b0 request = builder.b();
                d0 response = null;
                try {
                    y client = new y();
                    response = client.a(request).C();
                    // No body resolves the future to null, which the callback ignores.
                    if (response.c() == null) {
                        return null;
                    }
                    JSONObject versions = new JSONObject(response.c().Q());
                    // Remembered so savePrivacyVersion can persist the version this check fetched.
                    privacyVersion = (int) versions.get("privacy");
                    // A missing stored value counts as 0, so stored 0 < remote 3 gives true.
                    return (preferences.getInt("privacy_version", 0) < privacyVersion);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
        return future;
    }

    /**
     * Saves the last version checked successfully.
     */
    public synchronized void savePrivacyVersion() {
        // 0 means no check has fetched a version, so the stored value is left alone.
        if (privacyVersion > 0) {
            preferences.edit().putInt("privacy_version", privacyVersion).apply();
        }
    }

    /**
     * Shows registration when the fetched version is newer; saving that version is left to
     * savePrivacyVersion.
     */
    public void showRegistrationIfNeeded(final Activity activity) {
        PrivacyCheckCallback callback = new PrivacyCheckCallback(activity);

        t<Boolean> future = checkForUpdate();
        c.c.b.b.a.o.a(future, callback);
    }

	private static class PrivacyCheckCallback implements c.c.b.b.a.m<Boolean> {

        /**
         * Weak so a pending check does not keep the activity alive; a collected activity drops the
         * result.
         */
        private final WeakReference<Activity> activityRef;

        public PrivacyCheckCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a(Throwable t) {
            Log.e("CheckPrivacyVersion", "Load privacy version failed:" + t.toString());
        }

        @Override
        public void b(Boolean result) {
            final Activity activity = activityRef.get();
            if (activity != null && result != null) {
                // The activity is started on its UI thread, whatever thread delivers the result.
                if (result)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, RegistrationActivity.class);
                            activity.startActivity(intent);
                        }
                    });
            }
        }

    }
}
