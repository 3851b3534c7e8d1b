/*
 * Turns a raw input string into chart-ready leak samples away from the caller's thread. loadData
 * wraps parsing, aggregation and conversion to a chart series in one task, submits that task to
 * the injected executor, and returns a future for the result.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.detailed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;

import cpap.sleep.analysis.EntryAggregator;
import cpap.sleep.analysis.Session;
import cpap.sleep.analysis.SessionParser;
import cpap.sleep.analysis.TimedValue;

import java.util.List;
import java.util.concurrent.Callable;

public class CpapDataLoader {

  private final SessionParser dataService;
  private final EntryAggregator mapper;
  private final ListeningExecutorService executor;

  public CpapDataLoader(SessionParser dataService, EntryAggregator mapper, ListeningExecutorService executor) {
    this.dataService = dataService;
    this.mapper = mapper;
    this.executor = executor;
  }

  /**
   * Nothing runs on the calling thread. An exception from any of the three steps fails the
   * returned future instead of being thrown here.
   */
  public ListenableFuture<LeakSampleSet> loadData(final String input) {
    Callable<LeakSampleSet> future = new Callable<LeakSampleSet>() {
      @Override
      public LeakSampleSet call() throws Exception {
        List<Session> response = dataService.parseSessions(input);

        List<TimedValue> aggregatedData = mapper.aggregate(response);

        LeakSampleSet chartData = mapper.toChartSeries(aggregatedData);

        return chartData;
      }
    };
    return executor.submit(future);
  }
}
