/*
 * Sends a schema command built from the transport's settings and completes with the reply's text,
 * converted on the completing thread.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.SchemaCommand;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

public class SchemaDiscoverer implements SchemaDiscovery {
    @Override public ListenableFuture<String> discoverSchema(final Transport transport) {
        // A failed request fails the returned future directly, because the function runs only on
        // success.
        return Futures.transform(
                transport.request(new SchemaCommand(transport.getSettings())),
                new Function<BinaryReply, String>() {
                    @Override public String apply(BinaryReply schemaResponse) {
                        return schemaResponse.getText();
                    }
                }, MoreExecutors.directExecutor());
    }
}
