/*
 * Writes dependencies into a DailyDetailFragment, one static method per @Inject field. Each method
 * assigns its argument straight to the field, which works because those fields are package-private
 * and this class is in the same package. Nothing here checks for null, and calling a setter twice
 * just replaces the earlier value.
 */
package com.albenix.sleepstylezh.stories.therapy.moredetail.daily;

import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.leakhistory.LeakHistoryRepository;
import com.albenix.sleepstylezh.service.summary.local.source.SummaryFetcher;
import com.albenix.sleepstylezh.service.summary.local.mapper.SummaryMapper;
import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.therapy.sleep.chart.LeakChartFactory;
import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.i.settings.HoursMinutesFormatter;
import com.albenix.sleepstylezh.i.settings.MediumDateFormatter;
import com.albenix.sleepstylezh.i.settings.TimeOfDayFormatter;

public final class DailyDetailInjector {
  /**
   * The chart factory is what showChart uses to build each chart.
   */
  public static void setChartPresenter(DailyDetailFragment instance, LeakChartFactory chartPresenter) {
    instance.chartPresenter = chartPresenter;
  }

  /**
   * The clock supplies the time zone for the leak-history load in onResume.
   */
  public static void setClock(DailyDetailFragment instance, Clock clock) {
    instance.clock = clock;
  }

  public static void setDataRepository(DailyDetailFragment instance,
      SummaryFetcher dataRepository) {
    // This fetcher provides the per-date summary that onResume waits on.
    instance.dataRepository = dataRepository;
  }

  public static void setDemoModePreferences(DailyDetailFragment instance,
      DemoModePreferences demoModePreferences) {
    instance.demoModePreferences = demoModePreferences;
  }

  public static void setHoursFormatter(DailyDetailFragment instance,
      HoursMinutesFormatter hoursFormatter) {
    instance.hoursFormatter = hoursFormatter;
  }

  public static void setChartDataLoader(DailyDetailFragment instance,
      LeakHistoryRepository chartDataLoader) {
    // This repository loads the leak samples that end up in the chart.
    instance.chartDataLoader = chartDataLoader;
  }

  public static void setDateFormatter(DailyDetailFragment instance,
      MediumDateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void setTimeOfDayFormatter(DailyDetailFragment instance,
      TimeOfDayFormatter timeOfDayFormatter) {
    instance.timeOfDayFormatter = timeOfDayFormatter;
  }

  public static void setTracker(DailyDetailFragment instance, SleepDataSource tracker) {
    instance.tracker = tracker;
  }

  public static void setChartDataMapper(DailyDetailFragment instance,
      SummaryMapper chartDataMapper) {
    // The mapper turns the account record into the input of the leak-history load.
    instance.chartDataMapper = chartDataMapper;
  }

  public static void setSessionRepository(DailyDetailFragment instance,
      ReadableStore<AccountRecord> sessionRepository) {
    // The store is read on every onResume for the current account record.
    instance.sessionRepository = sessionRepository;
  }
}
