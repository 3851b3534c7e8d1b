package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Base class for {@link AxisLabelProvider} implementations, providing access to the
 * adapter and chart state.
 */
public abstract class AbstractChartRenderer
        implements AxisLabelProvider {

  final ChartDataStore adapter;
  final ChartState state;

  /**
   * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AbstractChartRenderer} with the
   * given adapter and chart state.
   *
   * @param adapter chart data adapter
   * @param state   chart state
   */
  public AbstractChartRenderer(ChartDataStore adapter, ChartState state) {

    // Both references are stored as passed, so later changes to the adapter or state are visible
    // to subclasses.
    this.adapter = adapter;
    this.state = state;
  }
}
