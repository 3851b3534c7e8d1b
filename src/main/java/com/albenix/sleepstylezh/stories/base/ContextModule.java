/*
 * Supplies objects bound to a Context: the stored Context, its Resources and InputMethodManager,
 * the default Locale, and a new SystemClock. The factory classes in this package each wrap one of
 * these methods and reject null results.
 */
package com.albenix.sleepstylezh.stories.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.SystemClock;

import java.util.Locale;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        // Application instances are rejected with IllegalArgumentException; any other Context is
        // stored, including null, which fails instanceof and only causes an exception later.
        if (context instanceof Application) {
            throw new IllegalArgumentException("Only scoped contexts such as Activities or Services" +
                    " are accepted");
        }
        this.context = context;
    }

    /**
     * Returns a new SystemClock on every call.
     */
    public Clock provideSessionInfo() {
        return new SystemClock();
    }


    public Context provideContext() {
        return context;
    }

    public InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Read at each call, so a later Locale.setDefault change shows up in subsequent results.
     */
    public Locale provideLocale() {
        return Locale.getDefault();
    }

    public Resources provideResources() {
        return context.getResources();
    }
}
