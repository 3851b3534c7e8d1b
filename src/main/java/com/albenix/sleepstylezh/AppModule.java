/*
 * Supplies root objects for DaggerAppComponent: the app as the Application, a SystemClock as the
 * Clock and an ExperimentalEventDispatcher. The clock and dispatcher methods build a new object
 * per call, so single instances come from the component's DoubleCheck caching.
 */
package com.albenix.sleepstylezh;

import android.app.Application;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.ExperimentalEventDispatcher;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.SystemClock;

public class AppModule {

	final SleepStyleApp app;

	public AppModule(SleepStyleApp app) {
		this.app = app;
	}

	Application provideApplication() {
		return app;
	}

	Clock provideLocalSource() {
		return new SystemClock();
	}

    EventDispatcher provideEventDispatcher() {
        return new ExperimentalEventDispatcher();
    }
}
