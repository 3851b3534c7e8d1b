/*
 * Static helpers shared by the screen tests. app reaches the application's root component. cloud
 * starts a CloudServer and publishes its URL in a JVM-wide system property, which callers must
 * clear when done. waitUntil alternates running queued main-looper work with short sleeps until a
 * condition holds, and withText searches a view tree for a TextView by its text.
 */
package com.albenix.sleepstylezh.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.di.network.CloudUrlInterceptor;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the app's root component, the cloud stand-in, waiting for the app's background work. */
final class Screens {
    private Screens() {
    }

    static AppComponent app() {
        return SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the cloud stand-in at the given privacy version and points the app at it.
     */
    static CloudServer cloud(int privacyVersion) throws IOException, ReflectiveOperationException {
        // The property is set only after start returns, so it never names a server that failed to
        // start. The returned server belongs to the caller, who must close it.
        CloudServer server = CloudServer.start(privacyVersion);
        System.setProperty(CloudUrlInterceptor.PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper until the app's background work makes the condition true (10 s at most). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Robolectric's main looper runs queued tasks only when the test idles it, so it is
            // drained before every check. The deadline is tested after the condition, so a
            // condition met on the last round still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view under root showing the given text, or null. */
    static TextView withText(View root, CharSequence text) {
        // Depth-first and pre-order: a node is checked before its children, and children in index
        // order, so the first match in layout order wins. Texts are compared as plain strings, so
        // styling spans do not matter.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
