package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

/**
 * Updates the data sets within the animated sleep chart when summaries change.
 */
public class ChartDataUpdater {

  private com.github.mikephil.charting.data.LineDataSet leakSeries;
  private com.github.mikephil.charting.data.LineDataSet ahiSeries;
  private com.github.mikephil.charting.data.BarDataSet hoursSeries;
  private final ChartScales scales;
  private final ChartEntryFactory entryFactory;
  private final ChartDataStore adapter;

  /**
   * Constructs a new {@link com.albenix.sleepstylezh.stories.therapy.sleep.chart.ChartDataUpdater}.
   *
   * @param chartData data holder backing the chart series
   * @param scales    scales describing how values map onto the chart
   * @param adapter   adapter exposing chart entries and labels
   * @param palette   color palette used for rendering entries
   */
  public ChartDataUpdater(com.github.mikephil.charting.data.CombinedData chartData, ChartScales scales,
                              ChartDataStore adapter, ChartColors palette) {

    this.scales = scales;
    this.entryFactory = new ChartEntryFactory(palette);
    this.adapter = adapter;
    // Series are looked up once by the labels "AverageLeak", "AveAhi" and "TotalHours". Renaming a
    // label in the chart data breaks these lookups.
    leakSeries = (com.github.mikephil.charting.data.LineDataSet) chartData.getLineData().getDataSetByLabel("AverageLeak", true);
    ahiSeries = (com.github.mikephil.charting.data.LineDataSet) chartData.getLineData().getDataSetByLabel("AveAhi", true);
    hoursSeries = (com.github.mikephil.charting.data.BarDataSet) chartData.getBarData().getDataSetByLabel("TotalHours", true);
  }

  /**
   * Updates the total hours entry for a zeroed summary.
   *
   * @param summary summary containing zero hours information
   * @param index   index of the entry to replace
   */
  private void updateTotalHours(ZeroedSleepSummary summary, int index) {
    // A zeroed summary adds only an hours entry. Leak and AHI get no point at this index after
    // removeEntryAt.
    com.github.mikephil.charting.data.BarEntry entry = entryFactory.createZeroHoursPoint(index);
    hoursSeries.addEntryOrdered(entry);
  }

  /**
   * Adds the chart entries for leak, AHI, and hours.
   *
   * @param leak  leak entry
   * @param ahi   apnea-hypopnea index entry
   * @param hours total hours entry
   */
  private void setEntries(com.github.mikephil.charting.data.Entry leak, com.github.mikephil.charting.data.Entry ahi, com.github.mikephil.charting.data.BarEntry hours) {
    leakSeries.addEntryOrdered(leak);
    ahiSeries.addEntryOrdered(ahi);
    hoursSeries.addEntryOrdered(hours);
  }

  /**
   * Updates the entries associated with a daily summary.
   *
   * @param summary daily summary describing the night
   * @param index   index of the entry to replace
   */
  private void updateDailyEntry(StandardSleepSummary summary, int index) {
    com.github.mikephil.charting.data.Entry leakEntry = entryFactory.createLeakPoint(
            index, summary.getAverageLeak(), summary.isHighLeak(), scales);

    com.github.mikephil.charting.data.Entry ahiEntry = entryFactory.createAhiPoint(
            index, summary.getAveAhi(), scales);

    com.github.mikephil.charting.data.BarEntry hoursEntry = entryFactory.createHoursPoint(
            index, summary.getTotalHours(), summary.isLowCompliedTime(), scales);

    setEntries(leakEntry, ahiEntry, hoursEntry);
  }

  /**
   * Removes the entries at the specified index from the underlying data sets.
   *
   * @param index index of the entries to remove
   */
  public void removeEntryAt(int index) {
    com.github.mikephil.charting.data.DataSet.Rounding mode = com.github.mikephil.charting.data.DataSet.Rounding.CLOSEST;
    com.github.mikephil.charting.data.Entry leak = leakSeries.getEntryForXIndex(index, mode);
    com.github.mikephil.charting.data.Entry ahi = ahiSeries.getEntryForXIndex(index, mode);
    com.github.mikephil.charting.data.Entry hours = hoursSeries.getEntryForXIndex(index, mode);
    // Each series drops its found entry, if any, only when that entry's getXIndex() equals index. Otherwise the
    // series is left unchanged.
    if (leak != null && leak.getXIndex() == index) {
      leakSeries.removeEntry(leak);
    }
    if (ahi != null && ahi.getXIndex() == index) {
      ahiSeries.removeEntry(ahi);
    }
    if (hours != null && hours.getXIndex() == index) {
      hoursSeries.removeEntry(hours);
    }
  }

  /**
   * Replaces the entries at the index using the supplied summary.
   *
   * @param summary summary to apply
   * @param index   index of the entry to replace
   */
  public void updateEntry(SleepSummary summary, int index) {
    // Old entries are removed before new ones are added, so an index does not end up with two
    // points per series.
    removeEntryAt(index);
    // Any summary that is not a StandardSleepSummary is cast to ZeroedSleepSummary. Another
    // subtype throws ClassCastException.
    if (summary instanceof StandardSleepSummary) {
      updateDailyEntry((StandardSleepSummary) summary, index);
    } else {
      updateTotalHours((ZeroedSleepSummary) summary, index);
    }
    // The adapter map is updated last, keyed by date, replacing any earlier summary for that date.
    adapter.getEntries().put(summary.getDate(), summary);
  }
}
