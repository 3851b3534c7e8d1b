/*
 * Runs as a single JUnit test, started either from main or by a test runner. launch starts a
 * CloudServer, points the app at it through a system property, builds the splash activity, then
 * follows at most three screens. For each screen, show prints the visible view tree and saves a
 * PNG of the decor view. The main looper is then advanced two seconds, and the next started
 * activity, if there is one, is built and set up. Native graphics mode makes drawing into the
 * bitmap produce real pixels.
 */
package com.albenix.sleepstylezh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albenix.sleepstylezh.stories.splash.SplashScreenActivity;
import com.albenix.sleepstylezh.stubs.cloud.CloudServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the real SleepStyleApp, then the launcher activity, and follows
 * each screen to the next one the app starts. Prints what each screen shows and writes target/screenshots/*.png.
 * The cloud stand-in (stubs/) is started and the setting sleepstylezh.cloud.url points the app at it.
 * Not a *Test class, so `mvn test` skips it; README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        // The property is set only when it is missing, so a value given on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the test passed, so a calling script can check the result.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        CloudServer cloud = CloudServer.start(1);
        System.setProperty("sleepstylezh.cloud.url", cloud.url());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The walk ends after three screens, or earlier when a screen starts nothing. This bounds
        // it even if screens keep starting one another.
        for (int step = 0; screen != null && step < 3; step++) {
            show(screen, step);
            // Two seconds of looper time let delayed posts, such as the splash timer, fire before
            // the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getShortClassName());
            // The class is loaded from the intent's component name, so any activity the app starts
            // can be built. The intent is passed on so its extras reach the new screen.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        cloud.close();
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(root, "  ");
        // Math.max(1, …) keeps both dimensions at least 1, because createBitmap rejects a zero
        // width or height.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        // The path is relative to the working directory. The result of mkdirs is ignored, so a
        // failure only shows up when the stream opens.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    private static void dump(View v, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews, including subclasses such as buttons, get their text printed.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
