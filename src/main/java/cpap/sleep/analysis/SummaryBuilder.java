/*
 * Builds one SleepSummary per calendar day of an inclusive date range from the pressure records in
 * a record set. For each day it asks the record set for that logical day's records in the Clock's
 * zone, then combines their metrics through SleepStatistics into leak, AHI, comfort and
 * complied-time figures plus two flags. Days with no records, or whose records total zero complied
 * time, get a ZeroedSleepSummary.
 */
package cpap.sleep.analysis;

import java.util.SortedSet;
import java.util.TreeSet;

import com.albenix.sleepstylezh.i.settings.Clock;
import com.albenix.sleepstylezh.model3.StandardSleepSummary;
import com.albenix.sleepstylezh.model3.SleepSummary;
import com.albenix.sleepstylezh.model3.ZeroedSleepSummary;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class SummaryBuilder {

    /**
     * Source of all records; the loop's local records variable shadows this field, so this.records
     * is needed to reach it.
     */
    private RecordSet<PressureRecord> records;
    private SleepStatistics statistics;
    private Clock zoneProvider;

    public SummaryBuilder(RecordSet<PressureRecord> records, SleepStatistics statistics, Clock zoneProvider) {
        this.records = records;
        this.statistics = statistics;
        this.zoneProvider = zoneProvider;
    }

    public SortedSet<SleepSummary> buildSummaries(LocalDate start, LocalDate end) {
        SortedSet<SleepSummary> result = new TreeSet<>();
        // Both start and end are included; if start is after end the result is empty.
        for (LocalDate today = start; !today.isAfter(end); today = today.plusDays(1)) {
            // The zone is read again for each day.
            SortedSet<PressureRecord> records = this.records.recordsForDay(today, zoneProvider.getZone());

            SleepSummary summary;
            if (records.size() == 0) {
                summary = new ZeroedSleepSummary(today);
                result.add(summary);
                continue;
            }

            // XXX: The code below makes the assumption that the records internal list of records
            // is ordered.
            PressureRecord first = records.first();
            // first and last are the earliest and latest by time, since the SortedSet orders
            // PressureRecords through Record.compareTo.
            PressureRecord last = records.last();
            double averagePressure = last.getPressure();

            DateTime startDateTime = first.getTime();
            // runTime is taken as hours and cut to whole minutes: a last record at 05:00 with
            // runTime 1.5 ends at 06:30, and 0.999 hours gives 59 minutes.
            DateTime endDateTime = last.getTime().plusMinutes((int)(last.getRunTime() * 60));

            int size = records.size();

            MetricPoint[] aveLeaks = new MetricPoint[size];
            MetricPoint[] comforts = new MetricPoint[size];
            MetricPoint[] pressures = new MetricPoint[size];
            MetricPoint[] apneaIndexes = new MetricPoint[size];
            MetricPoint[] hypopneaIndexes = new MetricPoint[size];
            MetricPoint[] chypopneaIndexes = new MetricPoint[size];
            MetricPoint[] autoAdjusts = new MetricPoint[size];
            MetricPoint[] extraIndexes = new MetricPoint[size];
            double totalRunTime = 0.0;
            double totalCompliedTime = 0.0;

            int i = 0;

            for (PressureRecord record : records) {
                // Each metric is paired with the record's complied time as the MetricPoint's
                // second argument before weightedAverage combines the points.
                aveLeaks[i] = new MetricPoint(record.getAverageLeak(), record.getCompliedTime());
                comforts[i] = new MetricPoint(record.getComfort(), record.getCompliedTime());
                pressures[i] = new MetricPoint(record.getAveragePressure(), record.getCompliedTime());
                apneaIndexes[i] = new MetricPoint(record.getApneaIndex(), record.getCompliedTime());
                hypopneaIndexes[i] = new MetricPoint(record.getHypopneaIndex(), record.getCompliedTime());
                chypopneaIndexes[i] = new MetricPoint(record.getChypopneaIndex(), record.getCompliedTime());
                // autoAdjusts holds extraValue and extraIndexes holds capneaIndex.
                autoAdjusts[i] = new MetricPoint(record.getExtraValue(), record.getCompliedTime());
                extraIndexes[i] = new MetricPoint(record.getCapneaIndex(), record.getCompliedTime());
                totalRunTime += record.getRunTime();
                totalCompliedTime += record.getCompliedTime();
                i++;
            }

            double leak = statistics.weightedAverage(aveLeaks);
            double aveLeak = statistics.normalize(leak);

            double apneaIndex = statistics.weightedAverage(apneaIndexes);
            double hypopneaIndex = statistics.weightedAverage(hypopneaIndexes);
            double capneaIndex = statistics.weightedAverage(extraIndexes);
            double chypopneaIndex = statistics.weightedAverage(chypopneaIndexes);

            // AHI is the sum of the four averaged indexes, rounded to one decimal place.
            double ahi = statistics.round(apneaIndex + hypopneaIndex + capneaIndex + chypopneaIndex, 1);

            double autoAdjust = statistics.round(statistics.weightedAverage(autoAdjusts), 0);

            double comfort = statistics.weightedAverage(comforts);
            double aveComfort = statistics.normalize(comfort);

            // leakExceeded uses the rounded extraValue average; underTherapy uses the summed
            // complied time below 4.0.
            boolean leakExceeded = autoAdjust > 20.0;
            boolean underTherapy = (totalCompliedTime < 4.0);

            // A day that has records but no complied time is treated like a day with none.
            if (totalCompliedTime == 0.0) {
                summary = new ZeroedSleepSummary(today);
            } else {
                summary = new StandardSleepSummary(today, startDateTime, endDateTime, (float)aveLeak, (float)ahi, (float)totalCompliedTime, (float)aveComfort, leakExceeded, underTherapy);
            }

            result.add(summary);
        }
        return result;
    }
}
