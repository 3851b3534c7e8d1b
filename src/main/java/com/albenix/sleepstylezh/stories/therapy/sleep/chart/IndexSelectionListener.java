package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Observer for index-selection changes.
 */
public interface IndexSelectionListener {

  /**
   * Called whenever the selected index changes.
   *
   * @param index new index value
   */
  void onIndexSelected(int index);
}
