package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Provides value labels for {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart}.
 */
public class ChartLabelFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {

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
  public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int axis, com.github.mikephil.charting.utils.ViewPortHandler viewport) {
    // value, axis and viewport are ignored; the label depends only on the entry's getXIndex().
    return adapter.getWeekLabel(entry.getXIndex());
  }

}
