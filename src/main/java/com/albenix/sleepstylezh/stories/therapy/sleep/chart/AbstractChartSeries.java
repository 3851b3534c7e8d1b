package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Base implementation of {@link ChartConfig} that surfaces the
 * layout metadata shared by concrete chart implementations.
 */
public abstract class AbstractChartSeries implements ChartConfig {

  /**
   * Nothing in this class assigns these, so the getters return null and 0 until something in the
   * package sets them.
   */
  ChartBounds bounds;
  float startX;
  float endX;

  @Override
  public float getEndX() {
    return endX;
  }

  @Override
  public ChartBounds getBounds() {
    return bounds;
  }

  @Override
  public float getStartX() {
    return startX;
  }

  /**
   * The colour of the highlight box border.
   */
  @Override
  public int getHighlightColor() {
    return bounds.getPaint().getColor();
  }

  @Override
  public int getCircleColor() {
    return android.graphics.Color.WHITE;
  }
}
