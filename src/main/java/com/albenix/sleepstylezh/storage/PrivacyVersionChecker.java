/*
 * Fetches a versions document from the server and compares its privacy entry with the version
 * saved in preferences, opening the registration screen when the remote version is newer. One
 * shared instance keeps the preferences it was given on first use. checkForUpdate runs the request
 * on a background thread and records the fetched version, showRegistrationIfNeeded attaches a
 * callback to that future, and savePrivacyVersion stores the recorded version when the caller
 * chooses to. If savePrivacyVersion is called before any check has succeeded, it writes nothing
 * because the recorded version is still 0.
 */
package com.albenix.sleepstylezh.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstylezh.stories.account.registration.RegistrationActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
	 * Preferences passed on later calls are ignored, and only the first caller's SharedPreferences
	 * are kept.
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
    public ListenableFuture<Boolean> checkForUpdate() {
        ExecutorService taskExecutor = Executors.newSingleThreadExecutor();

        ListenableFuture<Boolean> future = MoreExecutors.listeningDecorator(taskExecutor).submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Request.Builder builder = new Request.Builder();
                builder.url("https://app-server.example/versions.json");

                Request request = builder.build();
                Response response = null;
                try {
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new com.albenix.sleepstylezh.di.network.CloudUrlInterceptor()).build();
                    response = client.newCall(request).execute();
                    // With no body the future completes with null rather than a Boolean, and the
                    // callback treats that as having no answer.
                    if (response.body() == null) {
                        return null;
                    }
                    JSONObject versions = new JSONObject(response.body().string());
                    // The privacy field must hold an integer, because any other JSON type makes
                    // this cast throw and the future fail.
                    privacyVersion = (int) versions.get("privacy");
                    // For example, a stored 2 and a remote 3 give true, while equal or lower
                    // remote values give false. A missing stored value counts as 0.
                    return (preferences.getInt("privacy_version", 0) < privacyVersion);
                } finally {
                    // Closing the response in finally releases the connection on the normal path,
                    // on the null-body return and on an exception.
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
        if (privacyVersion > 0) {
            preferences.edit().putInt("privacy_version", privacyVersion).apply();
        }
    }

    public void showRegistrationIfNeeded(final Activity activity) {
        PrivacyCheckCallback callback = new PrivacyCheckCallback(activity);

        ListenableFuture<Boolean> future = checkForUpdate();
        // directExecutor runs the callback on the thread that completes the future, which is the
        // background worker, so the callback has to move to the UI thread itself.
        com.google.common.util.concurrent.Futures.addCallback(future, callback, MoreExecutors.directExecutor());
    }

	private static class PrivacyCheckCallback implements com.google.common.util.concurrent.FutureCallback<Boolean> {

        /**
         * The activity is held weakly so that a pending network check does not keep a finished
         * activity alive.
         */
        private final WeakReference<Activity> activityRef;

        public PrivacyCheckCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(Throwable t) {
            Log.e("CheckPrivacyVersion", "Load privacy version failed:" + t.toString());
        }

        @Override
        public void onSuccess(Boolean result) {
            final Activity activity = activityRef.get();
            // Nothing happens if the activity has been collected or the response had no body, and
            // only a true result starts registration.
            if (activity != null && result != null) {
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
