package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Base gesture handler for {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart}
 * that exposes shared state and selection logic.
 */
public abstract class AbstractChartGestureHandler
        implements ChartInteraction {

  final ChartState state;
  final ChartDataStore adapter;
  final AxisLabelProvider renderer;
  final int maxOffset;

  /**
   * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AbstractChartGestureHandler} with
   * the provided state, adapter, label provider, and selection offset.
   *
   * @param state      mutable chart state
   * @param adapter    chart data adapter
   * @param renderer   axis label provider
   * @param maxOffset  offset added to each requested selection index
   */
  public AbstractChartGestureHandler(ChartState state,
                                     ChartDataStore adapter,
                                     AxisLabelProvider renderer,
                                     int maxOffset) {
    this.state = state;
    this.adapter = adapter;
    this.renderer = renderer;
    this.maxOffset = maxOffset;
  }

  @Override
  public ChartState getState() {
    return state;
  }

  /**
   * Adjusts the selected index while respecting the adapter bounds.
   *
   * @param index desired selection index
   */
  @Override
  public void moveSelection(int index) {
    // The requested index is shifted by maxOffset before clamping, e.g. index 2 with maxOffset 5
    // targets 7.
    int targetIndex = index + maxOffset;
    // The state is not written when the target is already selected.
    if (state.selectedXIndex == targetIndex) {
      return;
    }
    // Only the upper end is clamped, e.g. target 9 with lastIndex 6 selects 6.
    int lastIndex = adapter.getLastIndex();
    if (targetIndex > lastIndex) {
      state.selectedXIndex = lastIndex;
    } else {
      state.selectedXIndex = targetIndex;
    }
  }

  @Override
  public AxisLabelProvider getRenderer() {
    return renderer;
  }

  @Override
  public boolean isEnabled() {
    // Always true for every subclass that does not override it.
    return true;
  }
}
