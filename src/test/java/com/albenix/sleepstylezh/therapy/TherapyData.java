/*
 * Test helpers shared by the therapy tests. They put an account and recorded nights into the app's
 * own stores through its writers, and drive Robolectric's main looper until background work has
 * reached the UI. account clears the tables before signing in, so it comes before write and leak;
 * each test also calls clear afterwards, because the database lives for the whole process. find,
 * until and idle let the tests wait on views and texts instead of fixed delays.
 */
package com.albenix.sleepstylezh.therapy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.albenix.sleepstylezh.AppComponent;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceInfo;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;
import com.albenix.sleepstylezh.data.sync.UserProfile;
import com.albenix.sleepstylezh.database.DayEntryValuesMapper;
import com.albenix.sleepstylezh.database.DaySessionWriter;
import com.albenix.sleepstylezh.database.EventingSessionWriter;
import com.albenix.sleepstylezh.database.LeakEntryValuesMapper;
import com.albenix.sleepstylezh.database.LeakEntryWriter;
import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import com.albenix.sleepstylezh.database.TimeConverter;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummarySet;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.joda.time.LocalDate;
import org.robolectric.RuntimeEnvironment;

/** Puts an account with a linked device and recorded nights into the app's stores, as a sync leaves them. */
final class TherapyData {
    /**
     * Fixed when the class is first loaded, so every test in the process measures its days from
     * the same date.
     */
    static final LocalDate TODAY = LocalDate.now();

    static AppComponent app() {
        return SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
    }

    /**
     * Empties the day and leak tables. The app keeps one database for the whole process, so it outlives a
     * test: each test starts and ends with empty tables.
     */
    static void clear() {
        // Closed in finally, so the database is released even when a delete fails.
        SQLiteDatabase db = app().getProfileRepository().getDatabase();
        try {
            db.delete("dayentry", null, null);
            db.delete("leakentry", null, null);
        } finally {
            app().getProfileRepository().closeDatabase();
        }
    }

    /** Signs in with a device linked since the given day (on empty tables). */
    static void account(LocalDate linked) {
        clear();
        // Birth date is 40 years before TODAY; the string fields are empty.
        UserProfile user = new UserProfile("", "", "", TODAY.minusYears(40), "", "", false, false);
        app().getDataStore().write(new AccountRecord(user, new DeviceWithDate(new DeviceInfo("23181234567", "SleepStyle", "SPSCAN"), linked)));
    }

    /** The night of the given (logical) day: from 22:30 for the given hours. */
    static SleepSummary night(LocalDate day, double leak, double ahi, double hours, boolean highLeak) {
        // The start is midnight plus 1350 minutes, which is 22:30. The end adds hours*60 truncated
        // to whole minutes: 7.5 hours is 450 minutes, ending at 06:00 the next day. The last flag
        // is true only for nights under 4 hours.
        return new StandardSleepSummary(day, day.toDateTimeAtStartOfDay().plusMinutes(22 * 60 + 30),
                day.toDateTimeAtStartOfDay().plusMinutes(22 * 60 + 30 + (int) (hours * 60)),
                leak, ahi, hours, 3.0, highLeak, hours < 4);
    }

    /** Writes the nights into the day table through the app's writers; the write is announced as the app does. */
    static void write(SleepSummary... nights) throws Exception {
        AppComponent app = app();
        // The TreeSet needs comparable summaries, and ones that compare equal collapse into one.
        // The event wrapper announces the write, which is how the shown screens refresh. get()
        // blocks until the rows are stored.
        new EventingSessionWriter(new DaySessionWriter(app.getProfileRepository(), new DayEntryValuesMapper(new TimeConverter()), app.getTaskScheduler()),
                app.getEventDispatcher()).write(new SleepSummarySet(new TreeSet<>(Arrays.asList(nights)))).get();
    }

    /** Writes the night's leak samples, one each half hour, into the leak table. */
    static void leak(SleepSummary night, double... litres) throws Exception {
        LeakSampleSet set = new LeakSampleSet();
        // Sample i is timed at start + 30*i minutes.
        for (int i = 0; i < litres.length; i++) set.add(new LeakSample(night.getStartTime().plusMinutes(30 * i), litres[i]));
        // get() blocks until the samples are stored, so a screen opened next can read them.
        new LeakEntryWriter(app().getProfileRepository(), new LeakEntryValuesMapper(new TimeConverter()), app().getTaskScheduler()).write(set).get();
    }

    /** A finger tap at (x, y) of the view. */
    static void tap(View view, float x, float y) {
        // Both events share the same down time; the up event comes 40 ms later at the same point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Like until, drawing a frame of the view each turn as the display would. */
    static void drawUntil(View view, BooleanSupplier done) throws InterruptedException {
        // The bitmap is at least 1x1 because createBitmap rejects zero sizes, which an unlaid-out
        // view would give.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        until(() -> {
            view.draw(canvas);
            return done.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds (background loads finish on their own threads), then once more. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 turns. Each advances the looper by 10 ms of fake time and sleeps 5 ms of
        // real time, so background threads can post results. If the condition never holds, the
        // method returns anyway and the caller's assertion reports it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Runs whatever the last turn posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, including the root itself: the first match is returned, or null when none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Static helpers only; no instances.
     */
    private TherapyData() {
    }
}
