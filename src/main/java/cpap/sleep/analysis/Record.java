package cpap.sleep.analysis;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Base record entity model for therapy. Used as a parent class for PressureRecord and Session
 */
public class Record implements Comparable<Record> {
    /**
     * Overwritten by the constructor; only the argument value survives.
     */
    DateTime time = new DateTime(DateTimeZone.UTC);

    public Record(DateTime time) {
        this.time = time;
    }

    @Override
    public int compareTo(Record other) {
        return time.compareTo(other.getTime());
    }

    public DateTime getTime() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Record)) {
            return false;
        }
        final Record other = (Record) obj;
        // Compares instants only, so equal times in different zones are equal, matching compareTo.
        return time.isEqual(other.getTime());
    }
}
