/*
 * Builds a data request for a time window from the injected command builder, sends it through the
 * device session, and turns the binary reply into an upload item tagged with the builder's mode
 * and the device serial. The conversion runs on whichever thread completes the reply future,
 * because the transform uses the direct executor.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.CommandBuilder;
import com.albenix.smarttalk.device.DeviceSession;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import org.joda.time.DateTime;

public class DataDownloader implements TransferSource {
    private final CommandBuilder source;
    public DataDownloader(CommandBuilder source) {
        this.source = source;
    }

    @Override public ListenableFuture<UploadItem> transfer(final DeviceSession deviceSession,
                                                          DateTime start,
                                                          DateTime end) {
        com.google.common.base.Preconditions.checkNotNull(deviceSession.getSettings());
        // Rejects a window whose start lies after its end; an equal start and end pass because
        // compareTo returns zero.
        com.google.common.base.Preconditions.checkState(start.compareTo(end) <= 0);
        // The settings were checked non-null just above, because the command builder needs them to
        // encode the request.
        ListenableFuture<BinaryReply> future = deviceSession.requestData(source.build(deviceSession.getSettings(), start, end));
        return Futures.transform(
                future, new Function<BinaryReply, UploadItem>() {
                    @Override
                    public UploadItem apply(BinaryReply input) {
                        // The mode comes from the builder that made the request, and the payload
                        // and text are copied straight from the reply.
                        return new UploadItem(
                                    source.getMode(),
                                    deviceSession.getDeviceInfo().serial,
                                    input.getPayload(),
                                    input.getText());
                    }
                }, MoreExecutors.directExecutor()
        );
    }
}
