/*
 * Seeds two recorded nights, opens the main screen and, once its chart has loaded, presses the
 * calendar button, which must start CalendarActivity for a result. The test pauses the main screen
 * and builds the calendar from that same intent. It taps the cell of the older night, checks that
 * the calendar finishes with RESULT_OK and a DATE extra, and hands that result back to the main
 * screen. After resuming, the therapy tab must show the picked night instead of the newest one.
 */
package com.albenix.sleepstylezh.therapy;

import static com.albenix.sleepstylezh.therapy.TherapyData.TODAY;
import static com.albenix.sleepstylezh.therapy.TherapyData.night;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.main.MainActivity;
import com.albenix.sleepstylezh.stories.therapy.calendar.CalendarActivity;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Date;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The calendar of recorded nights: the picked night goes back to the therapy tab, which shows it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Turns reflection failures into an AssertionError, so the search can run inside the
     * BooleanSupplier lambdas given to until, which cannot throw checked exceptions.
     */
    private static View cell(View root, LocalDate day) {
        try {
            return dayCell(root, day);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The calendar's enabled, shown cell of the given day. */
    private static View dayCell(View root, LocalDate day) throws ReflectiveOperationException {
        // Hidden or disabled cells are passed over, so a match is always a cell that can be
        // tapped.
        if (root instanceof CheckedTextView && root.isShown() && root.isEnabled()) {
            // setAccessible lets invoke succeed even when the cell's class is not public.
            java.lang.reflect.Method date = root.getClass().getMethod("getDate");
            date.setAccessible(true);
            // The LocalDate goes through java.util.Date into a CalendarDay, so the match compares
            // calendar days and not instants.
            if (CalendarDay.from(day.toDate()).equals(date.invoke(root))) return root;
        }
        // Depth-first search: the first matching cell wins, and null means no cell of that day is
        // shown yet.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The database outlives the test, so rows written here would otherwise leak into the next
     * test.
     */
    @After
    public void clearTables() {
        TherapyData.clear();
    }

    @Test
    public void pickedNightIsShownOnTheTherapyTab() throws Exception {
        // The picked night has AHI 2.0 and 7.5 hours, shown later as "2.0" and "7:30". The newest
        // night (5.5) is shown first, so a change proves that the pick was applied.
        LocalDate picked = TODAY.minusDays(2);
        TherapyData.account(TODAY.minusDays(40));
        TherapyData.write(night(picked, 12, 2.0, 7.5, false), night(TODAY.minusDays(1), 70, 5.5, 6.25, true));
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            // The chart appears only after the background load, so the button is pressed on a
            // loaded screen.
            TherapyData.until(() -> TherapyData.find(activity.findViewById(R.id.chart_container_ll), AnimatedSleepChart.class) != null);
            activity.findViewById(R.id.btn_calendar).performClick();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CalendarActivity.class.getName(), request.intent.getComponent().getClassName());
            // Pausing mirrors the main screen being covered by the calendar; it is resumed after
            // the result is delivered.
            main.pause();

            try (ActivityController<CalendarActivity> calendar = Robolectric.buildActivity(CalendarActivity.class, request.intent).setup()) {
                CalendarActivity screen = calendar.get();
                View root = screen.getWindow().getDecorView();
                TherapyData.until(() -> TherapyData.find(root, ImageButton.class) != null && screen.findViewById(R.id.content).isShown());
                // the calendar opens on the month of the newest night: the previous-month button leads to an earlier one
                if (picked.getMonthOfYear() != TODAY.minusDays(1).getMonthOfYear()) {
                    // Taken as the previous-month arrow because it is the first ImageButton in
                    // view order. For example, on the 2nd of a month yesterday is the 1st and the
                    // picked night falls in the month before, so one click is needed; on the 1st,
                    // both nights fall in the previous month and no click is made.
                    TherapyData.find(root, ImageButton.class).performClick();
                }
                TherapyData.until(() -> cell(root, picked) != null);
                cell(root, picked).performClick();
                // Tapping a day is expected to finish the calendar on its own.
                TherapyData.until(screen::isFinishing);
                ShadowActivity result = shadowOf(screen);
                assertEquals(Activity.RESULT_OK, result.getResultCode());
                // Only the date part is compared, so any time of day in the extra is ignored.
                Date date = (Date) result.getResultIntent().getSerializableExtra("DATE");
                assertEquals(picked, LocalDate.fromDateFields(date));
                // receiveResult matches the intent to its pending request and calls the main
                // screen's onActivityResult.
                shadowOf(activity).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
            }
            main.resume();
            // The picked night may be loaded in the background, so the test waits for its AHI
            // before asserting.
            TherapyData.until(() -> "2.0".equals(((TextView) activity.findViewById(R.id.sleep_fragment_ahi_value_tv)).getText().toString()));
            assertEquals("2.0", ((TextView) activity.findViewById(R.id.sleep_fragment_ahi_value_tv)).getText().toString());
            assertEquals("7:30", ((TextView) activity.findViewById(R.id.sleep_fragment_sleephours_value_tv)).getText().toString());
        }
    }
}
