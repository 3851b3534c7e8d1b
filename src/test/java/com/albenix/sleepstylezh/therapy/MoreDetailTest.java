/*
 * Seeds two nights plus four leak samples for the newest one, then presses "More detail" once each
 * on the day, week and month views. Each press must start an ACTION_VIEW intent carrying that
 * period's deep-link URI. openDetail builds MoreDetailActivity from the intent, polls until the
 * page's visible texts (and, for the day page, its leak chart) are present, then returns them.
 * Week and month averages come from the two nights: leak (12+70)/2 = 41.0, AHI (2.0+5.5)/2 = 3.75,
 * shown as "3.8", and hours (7.5+6.25)/2 = 6.875, or 6:52.5, shown as "6:53".
 */
package com.albenix.sleepstylezh.therapy;

import static com.albenix.sleepstylezh.therapy.TherapyData.TODAY;
import static com.albenix.sleepstylezh.therapy.TherapyData.night;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.stories.main.MainActivity;
import com.albenix.sleepstylezh.stories.therapy.moredetail.MoreDetailActivity;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart;
import com.albenix.sleepstylezh.util.config.DeepLinks;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** "More detail" on the therapy tab opens the daily, weekly or monthly page through its deep link. */
@RunWith(RobolectricTestRunner.class)
public class MoreDetailTest {

    /**
     * Collects visible TextViews depth-first; hidden ones are skipped at every level.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Presses "More detail" on the shown period and opens the page it asks for; returns the page's texts. */
    private static List<String> openDetail(MainActivity main, android.net.Uri expected, boolean chart) throws Exception {
        main.findViewById(R.id.btn_more_detail).performClick();
        // getNextStartedActivity consumes the intent, so each press is read exactly once.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(expected, link.getData());
        try (ActivityController<MoreDetailActivity> detail = Robolectric.buildActivity(MoreDetailActivity.class, link).setup()) {
            View content = detail.get().findViewById(R.id.content);
            List<String> shown = new ArrayList<>();
            // The list is cleared on each poll, so texts are not gathered twice. More than three
            // texts counts as a loaded page.
            TherapyData.until(() -> {
                shown.clear();
                texts(content, shown);
                return (!chart || TherapyData.find(content, LineChart.class) != null) && shown.size() > 3;
            });
            if (chart) {
                LineChart leak = TherapyData.find(content, LineChart.class);
                // Four entries are expected: one per leak sample written by the test.
                assertEquals(4, leak.getLineData().getDataSets().get(0).getEntryCount());
                // back on the page from another app: its chart is replaced, not stacked
                ViewGroup page = (ViewGroup) leak.getParent();
                int shownViews = page.getChildCount();
                // Pause then resume stands for returning from another app. The old chart must be
                // detached and the page must keep the same number of children.
                detail.pause().resume();
                TherapyData.until(() -> leak.getParent() == null);
                assertEquals(shownViews, page.getChildCount());
            }
            // The page title is appended to the returned texts.
            shown.add(detail.get().getTitle().toString());
            return shown;
        }
    }

    @After
    public void clearTables() {
        TherapyData.clear();
    }

    @Test
    public void dailyWeeklyAndMonthlyPages() throws Exception {
        TherapyData.account(TODAY.minusDays(40));
        // Kept in a variable so the leak samples are timed from its 22:30 start.
        SleepSummary lastNight = night(TODAY.minusDays(1), 70, 5.5, 6.25, true);
        TherapyData.write(night(TODAY.minusDays(2), 12, 2.0, 7.5, false), lastNight);
        // Samples at 22:30, 23:00, 23:30 and 00:00.
        TherapyData.leak(lastNight, 60, 72, 75, 66);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            TherapyData.until(() -> TherapyData.find(activity.findViewById(R.id.chart_container_ll), AnimatedSleepChart.class) != null);

            List<String> day = openDetail(activity, DeepLinks.dayDetailUri, true);
            // 6.25 hours is shown as "6:15", and highLeak true gives the "High leak" label.
            assertTrue(day.toString(), day.containsAll(List.of("70.0 L/min", "High leak", "5.5 events/h", "6:15")));

            activity.findViewById(R.id.btn_week).performClick();
            // Runs queued main-thread work, so the week view is in place before the next press.
            TherapyData.idle();
            List<String> week = openDetail(activity, DeepLinks.weekDetailUri, false);
            assertTrue(week.toString(), week.containsAll(List.of("41.0 L/min", "3.8 events/h", "6:53")));

            activity.findViewById(R.id.btn_month).performClick();
            TherapyData.idle();
            List<String> month = openDetail(activity, DeepLinks.monthDetailUri, false);
            // Both nights count in the month too, so the expected averages match the week.
            assertTrue(month.toString(), month.containsAll(List.of("41.0 L/min", "3.8 events/h", "6:53")));
        }
    }
}
