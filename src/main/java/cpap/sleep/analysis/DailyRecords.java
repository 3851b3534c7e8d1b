package cpap.sleep.analysis;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import com.albenix.sleepstylezh.i.settings.DayBoundaries;
import com.google.common.base.Preconditions;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class DailyRecords extends RecordSet<PressureRecord> {

    @Override
    public SortedSet<PressureRecord> recordsForDay(LocalDate day, DateTimeZone timeZone) {
        // The logical day from DayBoundaries decides which records count for the given date.
        DateTime start = DayBoundaries.startOfLogicalDay(day, timeZone);
        DateTime end = DayBoundaries.endOfLogicalDay(day, timeZone);

        return recordsBetween(start, end);
    }

    /**
     * Return all associated pressure records in the given timeframe
     *
     * @param start The start date and time (inclusive)
     * @param end The end date and time (inclusive)
     * @return all associated pressure records in the given timeframe
     */
    public SortedSet<PressureRecord> recordsBetween(DateTime start, DateTime end) {
        Preconditions.checkArgument(!start.isAfter(end), "Start should not be after end");

        // Results are ordered by record time, and records with equal times keep only one entry.
        SortedSet<PressureRecord> results = new TreeSet<>();
        if (records.isEmpty()) {
            return results;
        }
        Iterator<PressureRecord> iterator = recordIterator();
        while (iterator.hasNext()) {
            PressureRecord record = iterator.next();
            // Records exactly at start or end are kept; both ends are inclusive.
            if (record.time.isBefore(start) || record.time.isAfter(end)) {
                continue;
            }
            results.add(record);
        }
        return results;
    }

}
