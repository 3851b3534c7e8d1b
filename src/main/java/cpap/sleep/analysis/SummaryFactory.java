/*
 * Creates the objects the providers hand out: a SummaryFetcher2 from the given parser, builder,
 * record set and executor, and a new DailyRecords as the record set; both methods are
 * package-private.
 */
package cpap.sleep.analysis;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.albenix.sleepstylezh.sync.metrics.cpap.summary.SummaryFetcher2;

public class SummaryFactory {

    SummaryFetcher2 createSummary(RecordParser parser, SummaryBuilder builder, RecordSet<PressureRecord> records, ListeningExecutorService executor){
        return new SummaryFetcher2(parser, builder, records, executor);
    }

    RecordSet<PressureRecord> createRecordSet() {
        return new DailyRecords();
    }
}
