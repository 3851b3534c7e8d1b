package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.app.events.ChartRebuildRequiredEvent;
import com.albenix.sleepstylezh.app.events.ChartUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent;
import com.albenix.sleepstylezh.app.events.DbUpdatedEvent2;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.google.common.base.Optional;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Presenter that listens for database updates and applies them to the
 * {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart} series.
 */
public class ChartUpdatePresenter {

    AnimatedSleepChart chart;
    EventDispatcher eventBus;
    DemoModePreferences lifecycle;
    LocalDate startDate;
    ChartDataStore adapter;
    ChartDataUpdater updater;

    /**
     * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartUpdatePresenter}.
     *
     * @param chart     chart displaying sleep data
     * @param updater   updater responsible for mutating the chart entries
     * @param startDate start date identifying the oldest editable entry
     * @param demoMode  supplier indicating whether demo mode is active
     * @param eventBus  event bus broadcasting update and rebuild events
     */
    public ChartUpdatePresenter(AnimatedSleepChart chart,
                                ChartDataUpdater updater,
                                LocalDate startDate,
                                DemoModePreferences demoMode,
                                EventDispatcher eventBus) {

        this.chart = chart;
        this.adapter = chart.getAdapter();
        this.updater = updater;
        this.startDate = startDate;
        lifecycle = demoMode;
        this.eventBus = eventBus;
    }

    /**
     * Responds to {@link com.albenix.sleepstylezh.app.events.DbUpdatedEvent} coming from the data layer.
     *
     * @param event database update event carrying the modified summaries
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated(DbUpdatedEvent event) {
        // The subscription runs this on the main thread. In demo mode database updates are dropped
        // and no event is posted.
        if (lifecycle.isDemoMode()) {
            return;
        }
        for (SleepSummary entry : event.getDbUpdate()
                .getByDate()
                .values()) {

            // Entries dated before startDate are skipped and never trigger a rebuild.
            if (entry.getDate()
                    .isBefore(startDate)) {
                continue;
            }
            // Each date must already have a slot in the adapter. The first date without one posts
            // a rebuild request and returns. Entries applied before it stay changed, later ones
            // are not applied, and no update event follows.
            Optional<Integer> index = adapter.indexOf(entry.getDate());
            if (index.isPresent()) {
                updater.updateEntry(entry, index.get().intValue());
                continue;
            }
            eventBus.post(new ChartRebuildRequiredEvent());
            return;
        }

        // The refresh, the redraw request and ChartUpdatedEvent happen only after every entry was
        // applied or skipped.
        chart.notifyDataSetChanged();
        chart.postInvalidate();
        eventBus.post(new ChartUpdatedEvent());
    }

    /**
     * Responds to {@link com.albenix.sleepstylezh.app.events.DbUpdatedEvent2} coming from the data layer.
     *
     * @param event database update event carrying the modified summaries
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated2(DbUpdatedEvent2 event) {
        // Same rules as onDbUpdated, walking an iterator instead of a map's values.
        if (lifecycle.isDemoMode()) {
            return;
        }
        Iterator<SleepSummary> it = event.getDbUpdate().summaryIterator();

        while (it.hasNext()) {

            SleepSummary entry = it.next();

            if (entry.getDate()
                    .isBefore(startDate)) {
                continue;
            }
            Optional<Integer> index = adapter.indexOf(entry.getDate());
            if (!index.isPresent()) {
                eventBus.post(new ChartRebuildRequiredEvent());
                return;
            }
            updater.updateEntry(entry, index.get().intValue());
        }
        chart.notifyDataSetChanged();
        chart.postInvalidate();
        eventBus.post(new ChartUpdatedEvent());
    }
}
