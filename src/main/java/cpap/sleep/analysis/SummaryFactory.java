package cpap.sleep.analysis;

import c.c.b.b.a.v;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryFetcher2;

public class SummaryFactory {

    SummaryFetcher2 createSummary(RecordParser parser, SummaryBuilder builder, RecordSet<PressureRecord> records, v executor){
        return new SummaryFetcher2(parser, builder, records, executor);
    }

    /**
     * A new DailyRecords on every call; callers do not share record sets.
     */
    RecordSet<PressureRecord> createRecordSet() {
        return new DailyRecords();
    }
}
