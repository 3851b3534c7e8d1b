/*
 * Two tests. The first seeds two nights and checks in turn: the newest night's values, per-day
 * render options of the day chart, the slide-up drawers, week and month averages, selecting the
 * older night by tapping its bar, and the display refreshing after that night is rewritten. The
 * second turns on demo mode with no nights stored. It checks that the chart is filled with
 * simulated nights, that the AHI shown matches the last of them, and that its daily page draws a
 * leak chart. Each step waits on the main looper through TherapyData, because loads finish on
 * background threads.
 */
package com.albenix.sleepstylezh.therapy;

import static com.albenix.sleepstylezh.therapy.TherapyData.TODAY;
import static com.albenix.sleepstylezh.therapy.TherapyData.night;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.stories.main.MainActivity;
import com.albenix.sleepstylezh.stories.therapy.moredetail.MoreDetailActivity;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.EntryRenderOptions;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The therapy tab: last night, the day, week and month charts, a tapped bar, a new sync, and demo mode. */
@RunWith(RobolectricTestRunner.class)
public class SleepDashboardTest {

    /**
     * Null until the chart has loaded, which makes it the readiness signal for the tests.
     */
    private static AnimatedSleepChart chartOf(MainActivity activity) {
        return TherapyData.find(activity.findViewById(R.id.chart_container_ll), AnimatedSleepChart.class);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Maps the day to its x index through the adapter; get() throws if the day is not in the
     * chart. Returns the render options attached to the entry at that index.
     */
    private static EntryRenderOptions options(List<? extends Entry> entries, AnimatedSleepChart chart, LocalDate day) {
        int index = chart.getAdapter().indexOf(day).get();
        for (Entry entry : entries) if (entry.getXIndex() == index) return (EntryRenderOptions) entry.getData();
        throw new AssertionError("no entry for " + day);
    }

    /** Whether any part of the view is on screen, inside the drawers' clipping. */
    private static boolean onScreen(MainActivity activity, int id) {
        // Settles pending layout first. getGlobalVisibleRect is false when the view is wholly
        // clipped.
        TherapyData.idle();
        return activity.findViewById(id).getGlobalVisibleRect(new Rect());
    }

    @After
    public void clearTables() {
        TherapyData.clear();
    }

    @Test
    public void recordedNightsInDayWeekAndMonthCharts() throws Exception {
        TherapyData.account(TODAY.minusDays(40));
        TherapyData.write(night(TODAY.minusDays(2), 12, 2.0, 7.5, false), night(TODAY.minusDays(1), 70, 5.5, 6.25, true));
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            TherapyData.until(() -> chartOf(activity) != null);
            // The newest night is shown first: AHI 5.5, 6.25 hours as "6:15", and highLeak gives
            // "High".
            assertEquals("5.5", text(activity, R.id.sleep_fragment_ahi_value_tv));
            assertEquals("6:15", text(activity, R.id.sleep_fragment_sleephours_value_tv));
            assertEquals("High", text(activity, R.id.sleep_fragment_leak_condition_tv));

            // a day without a night is the dashed placeholder; a short night's bar and a high-leak point are orange
            AnimatedSleepChart dayChart = chartOf(activity);
            // Three days ago has no night in this data.
            assertTrue(options(dayChart.getAdapter().getExtras().getTotalHoursEntries(), dayChart, TODAY.minusDays(3)).isFilled());
            // The high-leak night (yesterday, 70) is expected dashed; the normal one (12) below is
            // not.
            assertTrue(options(dayChart.getAdapter().getExtras().getAverageLeakEntries(), dayChart, TODAY.minusDays(1)).isDashed());
            assertFalse(options(dayChart.getAdapter().getExtras().getAverageLeakEntries(), dayChart, TODAY.minusDays(2)).isDashed());

            // a drawer's header opens it over the chart; one drawer is open at a time, a closed one shows its header only
            SlidingLayer leak = activity.findViewById(R.id.leak_layer);
            SlidingLayer ahiDrawer = activity.findViewById(R.id.ahi_layer);
            // Closed, the leak drawer must show only its header.
            assertFalse(onScreen(activity, R.id.leak_content));
            assertTrue(onScreen(activity, R.id.leak_handle));
            ((View) activity.findViewById(R.id.leak_handle).getParent()).performClick();
            // The click goes to the header, the parent of the handle view.
            assertTrue(leak.isOpened() && onScreen(activity, R.id.leak_content));
            ((View) activity.findViewById(R.id.ahi_handle).getParent()).performClick();
            // Opening the AHI drawer must close the leak drawer.
            assertTrue(ahiDrawer.isOpened() && !leak.isOpened());
            assertTrue(onScreen(activity, R.id.ahi_content) && !onScreen(activity, R.id.leak_content));

            activity.findViewById(R.id.btn_week).performClick();
            TherapyData.idle();
            // Week AHI (2.0+5.5)/2 = 3.75, shown as "3.8".
            assertEquals("3.8", text(activity, R.id.sleep_fragment_ahi_value_tv));
            assertEquals(activity.getString(R.string.msg_therapy_hours_detail_normal_week), text(activity, R.id.sleep_fragment_sleephours_detail_tv));

            activity.findViewById(R.id.btn_month).performClick();
            TherapyData.idle();
            assertEquals("3.8", text(activity, R.id.sleep_fragment_ahi_value_tv));
            assertEquals(activity.getString(R.string.msg_therapy_hours_detail_normal_month), text(activity, R.id.sleep_fragment_sleephours_detail_tv));
            // The average-leak line is checked visible in the month view.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.avg_line_leak).getVisibility());

            activity.findViewById(R.id.btn_day).performClick();
            TherapyData.idle();
            // a tap on the night before: the chart scrolls to it and the drawers show it
            AnimatedSleepChart chart = chartOf(activity);
            // The x index of the older night, with y 0, is converted to pixels with the left-axis
            // transformer. Only the x pixel is used; the tap lands a quarter of the way down the
            // chart.
            float[] bar = {chart.getAdapter().indexOf(TODAY.minusDays(2)).get(), 0};
            chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(bar);
            TherapyData.tap(chart, bar[0], chart.getHeight() / 4f);
            // Frames are drawn while waiting, so the selection takes effect as the chart would on
            // screen.
            TherapyData.drawUntil(chart, () -> "2.0".equals(text(activity, R.id.sleep_fragment_ahi_value_tv)));
            assertEquals("2.0", text(activity, R.id.sleep_fragment_ahi_value_tv));
            assertEquals("7:30", text(activity, R.id.sleep_fragment_sleephours_value_tv));

            // a sync rewrites that night: the chart and the drawers follow
            TherapyData.write(night(TODAY.minusDays(2), 12, 1.5, 7.5, false));
            // The write is announced by the app's event dispatcher. The older night stays
            // selected, so its new AHI of 1.5 appears without another tap.
            TherapyData.until(() -> "1.5".equals(text(activity, R.id.sleep_fragment_ahi_value_tv)));
            assertEquals("1.5", text(activity, R.id.sleep_fragment_ahi_value_tv));
        }
    }

    @Test
    public void demoModeShowsSimulatedNights() throws Exception {
        TherapyData.account(TODAY.minusDays(40));
        // Set before the activity is built, so its first load already uses demo data.
        TherapyData.app().getStoriesRepository().setDemoMode(true);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            TherapyData.until(() -> chartOf(activity) != null);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.sleep_fragment_demo_tv).getVisibility());
            // half a year of simulated nights, none of them in the (empty) database
            assertTrue(chartOf(activity).getAdapter().getEntries().size() > 180);
            SleepSummary lastNight = chartOf(activity).getAdapter().getEntry(chartOf(activity).getAdapter().getLastIndex());
            assertTrue(lastNight instanceof StandardSleepSummary);
            // The shown AHI is rounded to one decimal, so it can differ by up to 0.05; a delta of
            // 0.051 allows that.
            assertEquals(lastNight.getAveAhi(), Double.parseDouble(text(activity, R.id.sleep_fragment_ahi_value_tv)), 0.051);

            // its daily page draws the simulated leak of that night
            activity.findViewById(R.id.btn_more_detail).performClick();
            // The intent from the button is used directly; its deep link is not checked here.
            try (ActivityController<MoreDetailActivity> detail = Robolectric.buildActivity(MoreDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup()) {
                TherapyData.until(() -> TherapyData.find(detail.get().findViewById(R.id.content), LineChart.class) != null);
                assertTrue(TherapyData.find(detail.get().findViewById(R.id.content), LineChart.class).getLineData().getDataSets().get(0).getEntryCount() > 2);
            }
        }
    }
}
