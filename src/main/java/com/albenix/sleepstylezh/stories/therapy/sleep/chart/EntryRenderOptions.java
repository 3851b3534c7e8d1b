package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

/**
 * Lightweight descriptor capturing how a chart entry should be styled.
 */
public class EntryRenderOptions {
  private final boolean filled;
  private final boolean dashed;

  /**
   * Constructs a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.EntryRenderOptions} value.
   *
   * @param dashed     whether the entry is drawn orange, as a warning or a high leak
   * @param filled     whether the entry is the dashed placeholder of a day without data
   * @param bold       not stored
   * @param fillColor  not stored
   */
  public EntryRenderOptions(boolean dashed, boolean filled, boolean bold, int fillColor) {
    // bold and fillColor are not stored, so the color cannot be read back from these options.
    this.filled = filled;
    this.dashed = dashed;
  }

  /**
   * Returns whether the entry is drawn with a filled style.
   *
   * @return {@code true} when the entry is filled
   */
  public boolean isFilled() {
    return filled;
  }

  /**
   * Returns whether the entry uses a dashed stroke.
   *
   * @return {@code true} when the entry is dashed
   */
  public boolean isDashed() {
    return dashed;
  }
}
