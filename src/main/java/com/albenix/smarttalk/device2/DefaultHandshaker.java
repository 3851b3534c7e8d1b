/*
 * Runs a one-byte ping and four-byte acknowledgement exchange with the accessory on a background
 * thread and returns the endpoint details carried in the reply. open stores the channel in a field
 * that the ping task reads when it runs. Failures surface as exceptions in the returned future: a
 * closed channel, end of stream before four bytes arrive, or a first reply byte other than the
 * acknowledgement marker.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.smarttalk.device.Endpoint;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import app.accessory.AccessoryChannel;

import static com.albenix.sleepstylezh.i.settings.ExecutorServices.toListeningExecutorService;

public class DefaultHandshaker implements ConnectionOpener {
    private final ListeningExecutorService executor;
    /**
     * Set by open and read by pingTask on the executor thread.
     */
    private AccessoryChannel session;

    public DefaultHandshaker(ExecutorService executor) {
        this.executor = toListeningExecutorService(executor);
    }

    @Override public ListenableFuture<Endpoint> open(AccessoryChannel session) {
        this.session = session;
        return executor.submit(pingTask);
    }

    final Callable<Endpoint> pingTask = new Callable<Endpoint>() {
        @Override public Endpoint call() throws Exception {
            // Checked before any stream is opened, so a closed channel fails fast with no bytes
            // written.
            if(!session.isOpen()) {
                throw new IllegalStateException("The session is not connected.");
            }

            OutputStream output = session.openOutputStream();
            InputStream input = session.openInputStream();

            Log.d("DefaultHandshaker", "PING");

            // Send PING message
            output.write(0xf8);

            // Wait for the 4-byte ACK response
            byte[] bytes = new byte[4];
            // Reads one byte at a time until exactly four are collected, because a single read
            // call could return fewer bytes.
            for (int i = 0; i < 4; i++) {
                int current = input.read();
                // End of stream before four bytes arrive fails the attempt, so it can be retried.
                if (current == -1) {
                    throw new java.io.EOFException("No handshake reply");
                }
                // read returns 0 to 255 for data, so the cast keeps the low eight bits.
                bytes[i] = (byte) current;
            }

            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // The cast is needed because get returns a signed byte, which would never equal the
            // int 0xf9 without it.
            if (buffer.get() != (byte)0xf9) {
                Log.d("DefaultHandshaker", "Received bytes but not ACK");
                throw new java.io.IOException("Received bytes but not ACK");
            }

            Log.d("DefaultHandshaker", "ACK succeed");

            // Parse the remaining bytes of the ACK response
            byte mcuType = buffer.get();
            // ByteBuffer reads big-endian by default, so reply bytes 0x01 then 0x02 give a
            // codeVersion of 258.
            short codeVersion = buffer.getShort();

            return new Endpoint(mcuType, codeVersion);
        }
    };
}
