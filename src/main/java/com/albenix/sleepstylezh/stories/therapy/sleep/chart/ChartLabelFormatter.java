package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Provides value labels for {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart}.
 */
public class ChartLabelFormatter implements c.b.a.a.e.f_2 {

  ChartDataStore adapter;

  /**
   * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartLabelFormatter}.
   *
   * @param adapter adapter providing chart labels
   */
  public ChartLabelFormatter(ChartDataStore adapter) {
    this.adapter = adapter;
  }

  /**
   * Returns the label for the supplied entry.
   *
   * @param value     raw numeric value
   * @param entry     chart entry
   * @param axis      data set index
   * @param viewport  viewport handler
   * @return formatted label
   */
  @Override
  public String a(float value, c.b.a.a.d.n entry, int axis, c.b.a.a.k.h_2 viewport) {
    // value, axis and viewport are ignored; the label depends only on the entry's c().
    return adapter.getWeekLabel(entry.c());
  }

}
