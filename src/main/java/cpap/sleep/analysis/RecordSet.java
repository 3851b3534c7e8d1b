/*
 * Base holder for one computation's records. load appends to a list that subclasses share, clear
 * empties it, and subclasses implement recordsForDay to pick one day's records as a sorted set.
 */
package cpap.sleep.analysis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Records loaded for one computation; subclasses decide which of them belong to a day.
 */
public abstract class RecordSet<T extends Record> {

    protected final List<T> records = new ArrayList<>();

    public abstract SortedSet<T> recordsForDay(LocalDate day, DateTimeZone timeZone);

    public Iterator<T> recordIterator() {
        return records.iterator();
    }

    public void load(List<T> loaded) {
        // Appends without dropping earlier records or duplicates, so clear has to run first to
        // start a new computation.
        records.addAll(loaded);
    }

    public void clear() {
        records.clear();
    }
}
