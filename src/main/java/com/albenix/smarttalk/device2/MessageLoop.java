/*
 * Reads frames from an accessory channel on a single background thread and routes them. When a
 * listener is set, frames that fail to read or decode become invalid-frame errors and event frames
 * are parsed into errors for it. Other frames are parsed into replies for the response handler,
 * and they are discarded while no handler is set. start submits the read task, and stop ends it.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import app.accessory.AccessoryChannel;
import com.albenix.smarttalk.a.Codec;
import com.albenix.smarttalk.frame.FrameReader;
import com.albenix.smarttalk.frame.ResponseHandler;
import com.albenix.smarttalk.b.Reply;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.protocol.ProtocolError;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageLoop implements Serializable {
    private static final String TAG = "MsgLoop";
    private final AccessoryChannel connection;
    private final Codec codec;
    private final ExecutorService executor;
    private ProtocolErrorListener listener;
    private ResponseHandler responseHandler;
    /**
     * This is volatile because stop writes it on the caller's thread while the read thread checks
     * it on every pass.
     */
    private volatile boolean stopped = false;
    private ResponseParser parser;

    public MessageLoop(AccessoryChannel connection, Codec codec, ResponseParser parser) {
        this.connection = connection;
        this.codec = codec;
        this.executor = Executors.newSingleThreadExecutor();
        this.parser = parser;
    }


    private final Runnable readTask = new Runnable() {
        @Override
        public void run() {
            // Loops until stop is called or the channel closes. An IOException from a read ends
            // the loop without being reported.
            try {
                while (!stopped && connection.isOpen()) readFrame();
            } catch (IOException ignored) {
            }
        }
    };


    private void readFrame() throws IOException {
        // Each frame gets a new FrameReader wrapping the channel's input stream.
        FrameReader input = new FrameReader(connection.openInputStream());
        byte[] payload = input.read();

        if ((payload == null) && (listener != null)) {
            listener.onError(ProtocolError.invalidFrame());
            return;
        }

        if (codec == null) {
            Log.e(TAG, "Codec is null");
            return;
        }


        String frame = codec.decodeToString(payload);
        // Decoded text equal to "Invalid frame" is treated as a decode failure and reported as an
        // invalid frame.
        if (frame.equals("Invalid frame") && (listener != null)) {
            listener.onError(ProtocolError.invalidFrame());
            return;
        }

        try {

            // Event frames go to the error listener, all others are replies to pending commands
            if (frame.startsWith("<Event")) {
                if (listener != null) {
                    ProtocolError error = parser.parseEvent(frame);
                    listener.onError(error);
                }
            } else if (responseHandler != null) {
                Reply reply = parser.parseReply(frame);
                responseHandler.onResponse(reply, payload);
            }

        } catch (IllegalArgumentException ignored) {
        }
    }


    public void setListener(ProtocolErrorListener listener) {
        this.listener = listener;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void start() throws IOException {
        Log.d(TAG, "start()");
        executor.submit(readTask);
    }

    public void stop() throws IOException {
        Log.d(TAG, "stop()");
        stopped = true;
        // Closing the input stream ends a read blocked on it, so the loop exits instead of waiting
        // for one more frame. shutdownNow then interrupts the thread.
        connection.openInputStream().close();
        executor.shutdownNow();
    }
}
