/*
 * Sends commands over an accessory channel and matches replies to them by command id. send records
 * a SettableFuture under the id, writes the bytes on a single background thread and returns the
 * future. MessageLoop, which the constructor registers this object with, later calls onResponse,
 * which completes and removes that future. The pending map is touched from the caller's thread,
 * the write thread and the reading thread, so every access to it is locked.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;
import android.util.SparseArray;

import app.accessory.AccessoryChannel;
import com.albenix.smarttalk.a.Codec;
import com.albenix.smarttalk.frame.ResponseHandler;
import com.albenix.smarttalk.b.BinaryReply;
import com.albenix.smarttalk.b.Command;
import com.albenix.smarttalk.b.Reply;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class CommandProtocol implements ConnectionApi, ResponseHandler {
    private static final String TAG = "ExpCmdProtocol";
    private final Codec codec;
    private final AccessoryChannel connection;
    private final MessageLoop messageLoop;

    /**
     * Keyed by command id, an entry lives from send until its reply arrives or the write fails. A
     * second send with an id that is still pending replaces the earlier entry, so only the newer
     * future is completed by the reply.
     */
    private final SparseArray<SettableFuture<BinaryReply>> pendingRequests;
    private final ListeningExecutorService executor;

    public CommandProtocol(AccessoryChannel connection, Codec codec, MessageLoop messageLoop, ProtocolErrorListener callback) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        this.codec = Preconditions.checkNotNull(codec);
        this.messageLoop = Preconditions.checkNotNull(messageLoop);
        // A single thread means writes from concurrent sends never interleave on the output
        // stream.
        executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        // The loop is wired to this object but not started here, so reading begins only when
        // MessageLoop.start is called.
        messageLoop.setResponseHandler(this);
        messageLoop.setListener(callback);

        pendingRequests = new SparseArray<>();
    }

    @Override
    public void close() {
        codec.close();

        // IOExceptions from stopping the loop or closing the channel are printed, not rethrown.
        try {
            messageLoop.stop();
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String encodeFrame(byte[] data) {
        return codec.decodeToString(data);
    }

    @Override
    public ListenableFuture<BinaryReply> send(final Command command) {
        final SettableFuture<BinaryReply> replyFuture = SettableFuture.create();
        synchronized (pendingRequests) {
            // The future is registered before the write is submitted, so a reply that arrives
            // before the write callback runs still finds it.
            pendingRequests.put(command.commandId, replyFuture);
        }

        Callable<Void> transmitCommand = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                byte[] payload;
                // Raw data takes precedence, and only a command without data is serialized with
                // toString and encoded by the codec.
                if (command.getData() != null) {
                    payload = command.getData();
                } else {
                    String xml = command.toString();
                    payload = codec.encodeToBytes(xml);
                }
                if (!connection.isOpen()) throw new IllegalStateException("The session is not connected.");
                OutputStream output = connection.openOutputStream();
                output.write(payload);
                return null;
            }
        };

        Futures.addCallback(executor.submit(transmitCommand), new FutureCallback<Void>() {
            @Override
            public void onFailure(Throwable error) {
                synchronized (pendingRequests) {
                    pendingRequests.remove(command.commandId);
                }
                // A failed write, including the IllegalStateException for a closed channel, fails
                // the caller's future directly because no reply will come.
                replyFuture.setException(error);
            }

            @Override
            public void onSuccess(Void v) {
                // Success only means the bytes were written, and the returned future stays pending
                // until onResponse.
                Log.d(TAG, "Task transmission succeeded");
            }
        }, MoreExecutors.directExecutor());

        return replyFuture;
    }

    @Override
    public void onResponse(Reply reply, byte[] data) {
        BinaryReply dataResponse = new BinaryReply(reply.getId(), reply.getText(), data);
        Log.d(TAG, "received response for ID:" + reply.getId());
        SettableFuture<BinaryReply> future;
        synchronized (pendingRequests) {
            future = pendingRequests.get(reply.getId());
            pendingRequests.remove(reply.getId());
        }
        // A reply whose id has no pending entry, such as one for a failed or already answered
        // command, is dropped.
        if (future != null) future.set(dataResponse);
    }

    @Override
    public void setEndpoint(String schema) {
        codec.addSchema(schema);
    }

}
