/*
 * Contract for chart touch handling: reports whether it is enabled and dragging, exposes the
 * shared ChartState and label provider, and moves or checks indexes.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Interaction facade for moving/selecting chart data.
 */
public interface ChartInteraction {

  boolean isEnabled();

  ChartState getState();

  boolean isDragging();

  void moveSelection(int increment);

  boolean isValidIndex(int index);

  boolean isInRange(int value, int index);

  AxisLabelProvider getRenderer();

  boolean isHighlightable();
}
