package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.content.Context;

/**
 * Simple view base class that exposes access to the chart adapter/scales.
 */
public abstract class AbstractChartView extends com.github.mikephil.charting.charts.CombinedChart {


  private ChartDataStore adapter;
  private ChartScales scales;
/**
 * Starts null and is set only through setXIndexSelector.
 */
private IndexSelector xIndexSelector;



  /**
   * Constructs a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AbstractChartView} with the required
   * collaborators.
   *
   * @param context       Android context
   * @param adapter       adapter backing the chart series
   * @param scales        scale values describing the data
   */
  public AbstractChartView(Context context, ChartDataStore adapter,
                                   ChartScales scales) {
    super(context);

    // Adapter and scales are fixed at construction; no setter replaces them.
    this.adapter = adapter;
    this.scales = scales;
  }

  /**
   * Returns the chart adapter.
   *
   * @return chart adapter
   */
  public ChartDataStore getAdapter() {
    return adapter;
  }

  /**
   * Returns the chart scales descriptor.
   *
   * @return chart scales object
   */
  public ChartScales getScales() {
    return scales;
  }

  public IndexSelector getXIndexSelector() {
    return xIndexSelector;
  }
  public void setXIndexSelector(IndexSelector xIndexSelector1) {

    xIndexSelector = xIndexSelector1;

  }

}
