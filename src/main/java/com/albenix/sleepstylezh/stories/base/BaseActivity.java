/*
 * Base activity that wraps its base context with ViewPump, then in onCreate builds a per-activity
 * dependency component from the application component and a ContextModule holding this activity.
 * Fragments reach that component through getComponent. Navigation here only writes the link to the
 * debug log.
 */
package com.albenix.sleepstylezh.stories.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.albenix.sleepstylezh.SleepStyleApp;

public class BaseActivity
        extends AppCompatActivity
        implements ComponentProvider2, com.albenix.sleepstylezh.stories.navigation.Navigator {
    private AppComponent component;

    @Override
    protected void attachBaseContext(Context base) {
        // Attach a wrapped context instead of the plain base context.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Returns null until onCreate has built the component, so callers must not ask for it before
     * then.
     */
    @Override
    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void navigate(Activity activity, String link) {
        Log.d("BaseActivity", link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both app and appModule must be set before build, or build throws IllegalStateException.
        DaggerBaseComponent.Builder builder = DaggerBaseComponent.builder();
        builder.app(SleepStyleApp.getAppComponent(this));
        builder.appModule(new ContextModule(this));
        component = builder.build();
        component.inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
