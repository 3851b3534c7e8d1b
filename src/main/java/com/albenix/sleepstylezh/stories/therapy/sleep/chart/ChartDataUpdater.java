package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;

/**
 * Updates the data sets within the animated sleep chart when summaries change.
 */
public class ChartDataUpdater {

  private c.b.a.a.d.p leakSeries;
  private c.b.a.a.d.p ahiSeries;
  private c.b.a.a.d.b_2 hoursSeries;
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
  public ChartDataUpdater(c.b.a.a.d.l chartData, ChartScales scales,
                              ChartDataStore adapter, ChartColors palette) {

    this.scales = scales;
    this.entryFactory = new ChartEntryFactory(palette);
    this.adapter = adapter;
    // Series are looked up once by the labels "AverageLeak", "AveAhi" and "TotalHours". Renaming a
    // label in the chart data breaks these lookups.
    leakSeries = (c.b.a.a.d.p) chartData.D().g("AverageLeak", true);
    ahiSeries = (c.b.a.a.d.p) chartData.D().g("AveAhi", true);
    hoursSeries = (c.b.a.a.d.b_2) chartData.A().g("TotalHours", true);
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
    c.b.a.a.d.c_2 entry = entryFactory.createZeroHoursPoint(index);
    hoursSeries.t0(entry);
  }

  /**
   * Adds the chart entries for leak, AHI, and hours.
   *
   * @param leak  leak entry
   * @param ahi   apnea-hypopnea index entry
   * @param hours total hours entry
   */
  private void setEntries(c.b.a.a.d.n leak, c.b.a.a.d.n ahi, c.b.a.a.d.c_2 hours) {
    leakSeries.t0(leak);
    ahiSeries.t0(ahi);
    hoursSeries.t0(hours);
  }

  /**
   * Updates the entries associated with a daily summary.
   *
   * @param summary daily summary describing the night
   * @param index   index of the entry to replace
   */
  private void updateDailyEntry(StandardSleepSummary summary, int index) {
    c.b.a.a.d.n leakEntry = entryFactory.createLeakPoint(
            index, summary.getAverageLeak(), summary.isHighLeak(), scales);

    c.b.a.a.d.n ahiEntry = entryFactory.createAhiPoint(
            index, summary.getAveAhi(), scales);

    c.b.a.a.d.c_2 hoursEntry = entryFactory.createHoursPoint(
            index, summary.getTotalHours(), summary.isLowCompliedTime(), scales);

    setEntries(leakEntry, ahiEntry, hoursEntry);
  }

  /**
   * Removes the entries at the specified index from the underlying data sets.
   *
   * @param index index of the entries to remove
   */
  public void removeEntryAt(int index) {
    c.b.a.a.d.m.a_2 mode = c.b.a.a.d.m.a_2.CLOSEST;
    c.b.a.a.d.n leak = leakSeries.e(index, mode);
    c.b.a.a.d.n ahi = ahiSeries.e(index, mode);
    c.b.a.a.d.n hours = (c.b.a.a.d.c_2) hoursSeries.e(index, mode);
    // Each series drops its found entry only when that entry's c() equals index. Otherwise the
    // series is left unchanged.
    if (leak.c() == index) {
      leakSeries.v0(leak);
    }
    if (ahi.c() == index) {
      ahiSeries.v0(ahi);
    }
    if (hours.c() == index) {
      hoursSeries.v0(hours);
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
