package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Mutable container for the state of an interactive chart view.
 */
public class ChartState {

  /**
   * Public mutable fields. Any holder of this instance, such as the gesture handler, reads and
   * writes them directly.
   */
  public int savedMidX;
  public int selectedXIndex;
  public boolean highlightEnabled;

  /**
   * Formats all current state details for debugging or tracing output.
   *
   * @return formatted description of each chart state field
   */
  @Override
  public String toString() {
    // highlightEnabled is labelled isHighlightEnabled in the output.
    return "ChartState{" +
            "savedMidX=" + savedMidX +
            ", selectedXIndex=" + selectedXIndex +
            ", isHighlightEnabled=" + highlightEnabled +
            '}';
  }
}
