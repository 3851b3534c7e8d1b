package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Color;

/**
 * Factory that produces chart entries for {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.AnimatedSleepChart}.
 */
public class ChartEntryFactory {

  private final ChartColors settings;

  /**
   * Creates a new instance of {@link ChartEntryFactory}.
   *
   * @param settings colors for chart entries
   */
  public ChartEntryFactory(ChartColors settings) {
    this.settings = settings;
  }

  /**
   * Scales an AHI value using the chart scales.
   *
   * @param value  AHI value
   * @param scales chart scales
   * @return scaled value
   */
  private double scaleAhi(double value, ChartScales scales) {
    // Linear mapping, value times slope plus offset, e.g. AHI 10 with slope 2 and offset 5 gives
    // 25.
    return value * scales.getSlopeScale().getAhi() + scales.getOffsetScale().getAhi();
  }

  /**
   * Scales a leak value using the chart scales.
   *
   * @param value  leak value
   * @param scales chart scales
   * @return scaled value
   */
  private double scaleLeak(double value, ChartScales scales) {
    return value * scales.getSlopeScale().getLeak() + scales.getOffsetScale().getLeak();
  }

  /**
   * Scales an hours value using the supplied scales.
   *
   * @param value  total hours
   * @param scales chart scales
   * @return scaled value
   */
  private double scaleHours(double value, ChartScales scales) {
    return value * scales.getSlopeScale().getHours() + scales.getOffsetScale().getHours();
  }

  /**
   * Creates an AHI entry, capped at 40 before scaling.
   *
   * @param index  entry index
   * @param ahi    AHI value
   * @param scales chart scales
   */
  public com.github.mikephil.charting.data.Entry createAhiPoint(int index, double ahi, ChartScales scales) {
    // Capped before scaling, so any AHI above 40 plots at the height of 40. Values below zero are
    // not clamped.
    ahi = (ahi > 40) ? 40 : ahi;
    ahi = scaleAhi(ahi, scales);

    EntryRenderOptions options = new EntryRenderOptions(false, false, false, settings.lightBlue);

    return new com.github.mikephil.charting.data.Entry((float) ahi, index, options);
  }

  /**
   * Creates a bar entry with a value of zero.
   *
   * @param index entry index
   */
  public com.github.mikephil.charting.data.BarEntry createZeroHoursPoint(int index) {

    EntryRenderOptions options = new EntryRenderOptions(false, false, true, settings.lightBlue);

    // Zero is not passed through scaleHours, so it stays at 0 whatever the hours offset is.
    return new com.github.mikephil.charting.data.BarEntry(0.0f, index, options);
  }


  /**
   * Creates an entry at the minimum value of the bar scale.
   *
   * @param index  entry index
   * @param scales chart scales
   */
  public com.github.mikephil.charting.data.Entry createBarMinPoint(int index, ChartScales scales) {

    EntryRenderOptions options = new EntryRenderOptions(false, true, false, Color.WHITE);
    // Bar scale values are used as they are, without slope or offset, and drawn dashed.
    return new com.github.mikephil.charting.data.Entry(scales.getBarScale().getMin(), index, options);
  }

  /**
   * Creates an entry at the maximum value of the bar scale.
   *
   * @param index  entry index
   * @param scales chart scales
   */
  public com.github.mikephil.charting.data.Entry createBarMaxPoint(int index, ChartScales scales) {

    EntryRenderOptions options = new EntryRenderOptions(false, true, false, Color.WHITE);
    return new com.github.mikephil.charting.data.Entry(scales.getBarScale().getMax(), index, options);
  }

  /**
   * Creates a bar entry at the hours value of the bar scale.
   *
   * @param index  entry index
   * @param scales chart scales
   */
  public com.github.mikephil.charting.data.BarEntry createBarHoursPoint(int index, ChartScales scales) {

    EntryRenderOptions options = new EntryRenderOptions(false, true, false, Color.WHITE);
    return new com.github.mikephil.charting.data.BarEntry(scales.getBarScale().getHours(), index, options);
  }

  /**
   * Creates a leak entry, capped at 120 before scaling.
   *
   * @param index    entry index
   * @param leak     leak value
   * @param highLeak whether the leak should be highlighted
   * @param scales   chart scales
   */
  public com.github.mikephil.charting.data.Entry createLeakPoint(int index, double leak, boolean highLeak, ChartScales scales) {

    // E.g. a leak of 150 is treated as 120 before scaling.
    leak = (leak > 120) ? 120 : leak;
    leak = scaleLeak(leak, scales);

    // highLeak both picks the color and sets the dashed (orange) flag; only the flag is kept in
    // the options.
    int color = (highLeak) ? settings.lightOrange : settings.lightBlue;
    EntryRenderOptions options = new EntryRenderOptions(highLeak, false, false,
      color);

    return new com.github.mikephil.charting.data.Entry((float) leak, index, options);

  }

  /**
   * Creates a total hours entry, capped at 10 before scaling.
   *
   * @param index         entry index
   * @param totalHours total hours value
   * @param warning    whether the value is in a warning band
   * @param scales     chart scales
   */
  public com.github.mikephil.charting.data.BarEntry createHoursPoint(int index, double totalHours, boolean warning, ChartScales scales) {

    // Ten hours is the ceiling, e.g. 12.5 hours plots as 10.
    totalHours = (totalHours > 10.0) ? 10.0 : totalHours;
    totalHours = scaleHours(totalHours, scales);

    int color = (warning) ? settings.lightOrange : settings.lightBlue;
    EntryRenderOptions options = new EntryRenderOptions(warning, false, false,
      color);

    return new com.github.mikephil.charting.data.BarEntry((float) totalHours, index, options);
  }
}
