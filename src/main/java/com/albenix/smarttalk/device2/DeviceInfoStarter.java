/*
 * Starts a session on a connection in two chained asynchronous stages built on Guava futures.
 * First it waits for every schema loader future from SchemaLoaderSource and sends each loaded
 * schema string over the connection. Then it sends a device identity command and turns the reply
 * text into a DeviceInfo. Both continuations run on the direct executor, that is, on whichever
 * thread completes the previous future.
 */
package com.albenix.smarttalk.device2;

import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.DeviceIdentityCommand;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

/**
 * Starts a session: loads the device-info schemas into the connection, then asks the device who it
 * is.
 */
public class DeviceInfoStarter implements SessionStarter {
    private final SchemaLoaderSource schemaSource;
    private final XmlParser parser;

    public DeviceInfoStarter(SchemaLoaderSource schemaSource, XmlParser parser) {
        this.schemaSource = schemaSource;
        this.parser = parser;
    }

    @Override public ListenableFuture<DeviceInfo> start(final Connection connection) {
        // allAsList keeps the loaders' order and fails as a whole if any loader fails. In that
        // case no schema is sent and no identity command is issued.
        ListenableFuture<List<String>> schemas = Futures.allAsList(schemaSource.loaders());
        ListenableFuture<BinaryReply> reply = Futures.transformAsync(schemas,
                new AsyncFunction<List<String>, BinaryReply>() {
                    @Override public ListenableFuture<BinaryReply> apply(List<String> loaded) {
                        for (String schema : loaded) {
                            // The schemas go out in loader order, and all of them are sent before
                            // the identity command.
                            connection.send(schema);
                        }
                        return connection.sendCommand(new DeviceIdentityCommand(connection.getFrame()));
                    }
                }, MoreExecutors.directExecutor());
        return Futures.transform(reply, new Function<BinaryReply, DeviceInfo>() {
            @Override public DeviceInfo apply(BinaryReply identity) {
                DeviceInfo info = new DeviceInfo();
                // The reply text is parsed as XML with the "Device" and "Info" arguments and fed
                // into a new DeviceInfo. An exception thrown here fails the returned future
                // instead of reaching the caller directly.
                info.parseDeviceInfo(parser.parseXml(identity.getText(), "Device", "Info"));
                return info;
            }
        }, MoreExecutors.directExecutor());
    }
}
