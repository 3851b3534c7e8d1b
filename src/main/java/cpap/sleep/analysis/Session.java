/*
 * A Record holding a session's TimedValue entries in the order added; its time starts null and is
 * set later through setTime.
 */
package cpap.sleep.analysis;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Session entity model for therapy
 */

public class Session extends Record {

    private final List<TimedValue> entries = new ArrayList<>();

    public Session() {
        super(null);
    }

    public void addEntry(TimedValue entry) {
        this.entries.add(entry);
    }

    /**
     * Returns the live list, so callers adding to it change the session.
     */
    public List<TimedValue> getEntries() {
        return this.entries;
    }

    public int getEntryCount() {
        return this.entries.size();
    }

    public void setTime(DateTime time) { this.time = time; }
}
