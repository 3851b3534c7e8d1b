package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Base implementation that centralizes shared index-selection logic.
 */
public abstract class AbstractXIndexSelector
        implements IndexSelector {

  final int dataSetIndex;
  final int seriesIndex;
  final float spacing;
  final ChartDataStore dataStore;
  final com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler;
  final AnimatedSleepChart chart;

  /**
   * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AbstractXIndexSelector}.
   *
   * @param chart targeted chart
   * @param config renderer configuration describing indexes and spacing
   */
  public AbstractXIndexSelector(AnimatedSleepChart chart,
                                    ChartRendererConfig config) {
    this.chart = chart;
    dataStore = chart.getAdapter();
    viewPortHandler = chart.getViewPortHandler();
    this.seriesIndex = config.seriesIndex;
    this.dataSetIndex = config.dataSetIndex;
    this.spacing = config.spacing;
  }

  /**
   * Obtains the x value at the center of the viewport.
   *
   * @return x value at the viewport center
   */
  float getValueAtTouch() {
    float x = viewPortHandler.getContentCenter().x;
    float y = viewPortHandler.getContentCenter().y;
    return (float) chart.getValuesByTouchPoint(x, y, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).x;
  }

  /**
   * Returns whether the provided value lies above zero and not beyond the last index.
   *
   * @param value value to test
   * @return true when {@code value} is within range
   */
  boolean isInRange(float value) {

    // Excludes 0 and includes lastIndex, e.g. with lastIndex 6, 0 fails and 6 passes.
    return value>0 && value<=dataStore.getLastIndex();
  }

  /**
   * Handles drag events by stepping forward or backward based on delta.
   *
   * @param startValue initial drag value
   * @param endValue   current drag value
   */
  void onDragged(float startValue, float endValue) {

    // Only the end value is checked; the start may lie outside the range.
    if (!isInRange(endValue)) {
      return;
    }

    // A zero delta counts as backward and queues a single step at startValue.
    if (endValue - startValue > 0) {
      stepForward(startValue, endValue);
    } else {
      stepBackward(startValue, endValue);
    }
  }

  /**
   * Queues an animation to the selected value.
   *
   * @param value value to animate to
   */
  void selectAt(float value) {

    if(!isInRange(value)) {
      return;
    }
    // Passes 0 for both trailing indexes, unlike the step loops, which pass dataSetIndex and the
    // step count.
    chart.queueAnimation(value, 0f, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT, 0, 0);

  }

  /**
   * Iterates downward in spacing decrements between two values.
   *
   * @param startX starting value
   * @param endX   final value
   */
  void stepBackward(float startX, float endX) {

    // Both ends are included when they land on a spacing step, e.g. 5 to 3 with spacing 1 queues
    // 5, 4, 3 with i 0 to 2. spacing must be above zero or the loop never ends.
    for (int i = 0; startX >= endX; startX -= spacing, i++) {
      chart.queueAnimation(startX, 0f, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT, dataSetIndex, i);
    }
  }

  /**
   * Iterates upward in spacing increments between two values.
   *
   * @param startX starting value
   * @param endX   final value
   */
  void stepForward(float startX, float endX) {

    // Mirrors stepBackward upward, e.g. 3 to 5 with spacing 1 queues 3, 4, 5. spacing must be
    // above zero or the loop never ends.
    for (int i = 0; startX <= endX; startX += spacing, i++) {
      chart.queueAnimation(startX, 0f, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT, dataSetIndex, i);
    }
  }
}
