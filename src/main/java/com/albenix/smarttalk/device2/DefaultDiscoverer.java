/*
 * Opens a connection on an accessory channel by building, on a background executor, a fresh codec,
 * a message loop that reads from the channel, and a command protocol that writes through the same
 * codec and reports protocol errors to the listener. open hands the channel to the task through a
 * mutable field. The finished protocol is wrapped with the frame factory in a FrameSession, which
 * becomes the returned connection.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.a.Codec;
import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import app.accessory.AccessoryChannel;

import static com.albenix.sleepstylezh.i.settings.ExecutorServices.toListeningExecutorService;

public class DefaultDiscoverer implements SessionFactory {
    private final CodecSource adapter;
    private final ProtocolErrorListener eventSink;
    private final ResponseParser deviceInfoSource;
    private final FrameFactory retryPolicy;
    private final ListeningExecutorService executor;
    /**
     * Written by open and read by the discovery task when it runs, not when it is submitted.
     */
    private AccessoryChannel session;

    public DefaultDiscoverer(CodecSource adapter,
                             ProtocolErrorListener eventSink,
                             ResponseParser deviceInfoSource,
                             FrameFactory retryPolicy,
                             ExecutorService executor) {
        this.adapter = adapter;
        this.eventSink = eventSink;
        this.deviceInfoSource = deviceInfoSource;
        this.retryPolicy = retryPolicy;
        this.executor = toListeningExecutorService(executor);
    }

    @Override public ListenableFuture<Connection> open(AccessoryChannel session) {
        // The field must be set before submitting, since the task reads it on the executor thread.
        this.session = session;
        return executor.submit(discoveryTask);
    }

    Callable<Connection> discoveryTask = new Callable<Connection>() {
        @Override public Connection call() throws IOException {
            // Each connection gets its own codec, which the message loop and the protocol both
            // share.
            Codec codec = adapter.createCodec();
            MessageLoop messageLoop = new MessageLoop(session, codec, deviceInfoSource);
            // The loop is started before the protocol is built around it, so replies can already
            // be received once commands go out.
            messageLoop.start();
            CommandProtocol protocol = new CommandProtocol(session,
                    codec,
                    messageLoop,
                    eventSink);

            // An IOException thrown by the steps above fails the returned future instead of
            // producing a connection.
            return new FrameSession(retryPolicy, protocol);
        }
    };
}
