/*
 * Application class that sets up font injection and the object graph at start, exposes that graph
 * to any Context, and counts started activities to track whether the app is in the foreground.
 * Each return to the foreground also resets a pairing-prompt flag in SharedPreferences.
 */
package com.albenix.sleepstylezh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class SleepStyleApp
	  extends androidx.multidex.MultiDexApplication
	  implements Application.ActivityLifecycleCallbacks
{

	private AppComponent appComponent;

	public static boolean inForeground;

	public static AppComponent getAppComponent(Context context) {
		// Casts the application context, so a Context from another Application class throws
		// ClassCastException; before onCreate has run the result is null.
		return ((SleepStyleApp) context.getApplicationContext()).appComponent;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		initCalligraphy();
		// Must run before registering lifecycle callbacks, since onActivityStarted reads
		// preferences from the component.
		initAppComponent();

		registerActivityLifecycleCallbacks(this);
	}

	private void initCalligraphy() {
		io.github.inflationx.viewpump.ViewPump.Builder calligraphyBuilder = io.github.inflationx.viewpump.ViewPump.builder();
		calligraphyBuilder.addInterceptor(
			  new CalligraphyInterceptor(new CalligraphyConfig.Builder()
									  .setDefaultFontPath(getString(R.string.font_sans_sc_medium))
									  .setFontAttrId(R.attr.fontPath)
									  .build()));

		io.github.inflationx.viewpump.ViewPump.init(calligraphyBuilder.build());
	}

	private void initAppComponent() {
		appComponent = DaggerAppComponent.builder()
			.setAppModule(new AppModule(this))
			.build();
	}

	/**
	 * Number of activities between onStart and onStop; e.g. A starts (1), B starts (2), A stops
	 * (1), B stops (0, background).
	 */
	private int startedActivityCount = 0;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// First started activity: the app has come to the foreground
		if (startedActivityCount == 0) {
			// Cleared on every background-to-foreground transition; apply writes asynchronously.
			final SharedPreferences preferences = appComponent.getPreferences();
			preferences
				  .edit()
				  .putBoolean("HAS_PROMPTED_PAIRING", false)
				  .apply();

			inForeground = true;
		}
		startedActivityCount++;
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Paired with the increment in onActivityStarted; reaching 0 marks the app as in the
		// background.
		startedActivityCount--;
		if (startedActivityCount == 0) {
			inForeground = false;
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
