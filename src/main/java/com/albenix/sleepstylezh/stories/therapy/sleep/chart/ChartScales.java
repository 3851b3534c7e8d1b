package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Container for the bar, offset, and slope scales used to map values onto the chart.
 */
public class ChartScales {

  BarScale barScale;
  LayoutScale slopeScale;
  LayoutOffset offsetScale;

  /**
   * Creates a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartScales} with the provided scale
   * providers.
   *
   * @param paddings        not stored
   * @param offsets         not stored
   * @param offsetScale     offsets added to scaled values
   * @param slopeScale      factors applied to values
   * @param barScale        fixed values used for bar entries
   */
  public ChartScales(ChartPair paddings, ChartPadding2 offsets, LayoutOffset offsetScale,
                                   LayoutScale slopeScale, BarScale barScale) {
    // paddings and offsets are not kept, so instances built with different values for them behave
    // the same. Only the three scales are stored.
    this.offsetScale = offsetScale;
    this.slopeScale = slopeScale;
    this.barScale = barScale;
  }

  /**
   * Returns the bar scale.
   *
   * @return the bar scale
   */
  public BarScale getBarScale() {
    return barScale;
  }

  /**
   * Returns the offset scale.
   *
   * @return the offset scale
   */
  public LayoutOffset getOffsetScale() {
    return offsetScale;
  }

  /**
   * Returns the slope scale.
   *
   * @return the slope scale
   */
  public LayoutScale getSlopeScale() {
    return slopeScale;
  }
}
