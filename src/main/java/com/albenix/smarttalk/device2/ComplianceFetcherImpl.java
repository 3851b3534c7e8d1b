/*
 * Reads a device's session range by sending a SessionRangeCommand built from the session's current
 * header, then parsing the XML reply text into a SessionRange. The request and the parse are
 * chained, so the caller gets one future that fails if either step fails.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.device.SessionRange;
import com.albenix.smarttalk.b.Reply;
import com.albenix.smarttalk.b.SessionRangeCommand;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Map;

public class ComplianceFetcherImpl implements ComplianceFetcher {
    private final XmlParser deviceStore;
    private final Function<Reply, SessionRange> responseMapper = new Function<Reply, SessionRange>() {
        @Override
        public SessionRange apply(Reply response) {
            // Pulls the values under the Device and Compliance elements into a map, which
            // SessionRange.parseSessions then reads.
            Map<String, String> map = deviceStore.parseXml(response.getText(), "Device", "Compliance");
            SessionRange range = new SessionRange();
            range.parseSessions(map);
            return range;
        }
    };

    public ComplianceFetcherImpl(XmlParser deviceStore) {
        this.deviceStore = deviceStore;
    }

    @Override
    public ListenableFuture<SessionRange> fetch(DeviceSession session) {
        ListenableFuture<? extends Reply> future = session.requestData(new SessionRangeCommand(session.getSettings()));
        // The direct executor runs the parse on whichever thread completes the reply future.
        return Futures.transform(future, responseMapper, MoreExecutors.directExecutor());
    }

}
