/*
 * Averages the value of each session entry into fixed buckets on the clock and turns averages into
 * a chart series. aggregateSessions walks every entry of every session in order, keeping one
 * running sum and count for the open bucket. When an entry's rounded time is at least
 * intervalMinutes past the open bucket's rounded time, that bucket is averaged and a new one
 * starts at the entry's rounded time.
 */
package cpap.sleep.analysis;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import com.albenix.sleepstylezh.leakhistory.LeakSample;
import com.albenix.sleepstylezh.leakhistory.LeakSampleSet;
import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Logic for averaging cpap records into 30 minute increments
 */
public class EntryAggregator {
    /**
     * Bucket width in minutes; roundToInterval rounds within the hour using the minute of hour
     * modulo this value.
     */
    private int intervalMinutes = 30;

    public List<TimedValue> aggregate(List<Session> sessions) {
        Session[] sessionArray = new Session[sessions.size()];
        sessionArray = sessions.toArray(sessionArray);
        return aggregateSessions(sessionArray);
    }

    public List<TimedValue> aggregateSessions(Session... sessions) {
        SortedSet<TimedValue> result = new TreeSet<>();
        if (sessions.length > 0) {
            int rollingSampleCount = 0;

            TimedValue rollingSample = new TimedValue(sessions[0].getTime());
            result.add(rollingSample);

            for (Session session : sessions) {
                for (int index = 0; index < session.getEntries().size(); index++) {
                    TimedValue sample = session.getEntries().get(index);

                    // if this is a new interval
                    int diffMinutes = Minutes.minutesBetween(roundToInterval(rollingSample), roundToInterval(sample)).getMinutes();

                    // Example: open bucket 22:00, an entry at 22:31 rounds to 22:30, 30 minutes
                    // later, so a new bucket starts; an entry at 22:14 rounds to 22:00 and is
                    // summed into the open one. Entries rounding earlier give a negative
                    // difference and also stay.
                    if (diffMinutes >= intervalMinutes) {
                        // average the finished interval, dropping it if no entry fell into it
                        if (rollingSampleCount > 0) {
                            rollingSample.setValue(rollingSample.getValue() / rollingSampleCount);
                        } else {
                            // Only the first bucket can be empty here, since each later bucket
                            // gets its first entry right after it is created.
                            result.remove(rollingSample);
                        }

                        // start new interval
                        rollingSampleCount = 0;
                        rollingSample = new TimedValue(roundToInterval(sample));
                        result.add(rollingSample);
                    }
                    rollingSample.setValue(rollingSample.getValue() + sample.getValue());
                    rollingSampleCount++;
                }
            }
            if (rollingSampleCount > 0) {
                rollingSample.setValue(rollingSample.getValue() / rollingSampleCount);
            }
        }
        // The set orders buckets by time; with no sessions the list is empty.
        return new ArrayList<>(result);
    }

    /**
     * One LeakSample per value, in list order.
     */
    public LeakSampleSet toChartSeries(List<TimedValue> timedValue) {
        LeakSampleSet dataSeries = new LeakSampleSet();
        for (int index = 0; index < timedValue.size(); index++) {
            TimedValue sample = timedValue.get(index);
            dataSeries.add(new LeakSample(sample.getTime(), sample.getValue()));
        }
        return dataSeries;
    }

    /**
     * Example: 22:47:15 minus 47 % 30 = 17 minutes gives 22:30:15, then seconds set to zero give
     * 22:30:00.
     */
    public DateTime roundToInterval(TimedValue sample){
        return new DateTime(sample.getTime()).minusMinutes(sample.getTime().getMinuteOfHour() % intervalMinutes)
                .withSecondOfMinute(0);
    }
}
