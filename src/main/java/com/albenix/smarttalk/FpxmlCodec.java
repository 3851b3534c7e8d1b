/*
 * Bridges the Codec interface to a native library: the constructor runs native init, schemas and
 * documents are passed down as UTF-8 bytes, and decoded bytes come back as UTF-8 text. Every
 * public method is synchronized. The encode, decode and schema methods first check the available
 * flag, so once close has run dispose, later calls to them throw IllegalStateException.
 */
package com.albenix.smarttalk;

import androidx.annotation.Keep;

import com.albenix.smarttalk.a.Codec;
import com.google.common.base.Preconditions;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class FpxmlCodec implements Codec {

    static {
        System.loadLibrary("smarttalk");
    }

    // Field accessed from JNI
    @SuppressWarnings("unused")
    @Keep
    private long nativeHandle;

    private AtomicBoolean available;

    public FpxmlCodec() {
        init();

        available = new AtomicBoolean(true);
    }

    @Override
    public synchronized String decodeToString(byte[] data) {
        Preconditions.checkState(available.get(), "Codec unavailable");
        try {
            return new String(decodeNative(data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is unsupported, in which case the caller gets null.
        return null;
    }

    private native void loadSchema(byte[] data);


    @Override
    public synchronized void addSchema(String schema) {
        Preconditions.checkState(available.get(), "Codec unavailable");
        try {
            byte[] data = schema.getBytes("UTF-8");
            loadSchema(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        // The flag is cleared before dispose, so any later encode, decode or schema call fails the
        // state check instead of reaching disposed native state.
        available.set(false);
        dispose();
    }

    @Override
    public synchronized byte[] encodeToBytes(String document) {
        Preconditions.checkState(available.get(), "Codec unavailable");
        try {
            byte[] data = document.getBytes("UTF-8");
            return encode(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private native byte[] decodeNative(byte[] data);

    private native byte[] encode(byte[] data);

    private native void init();

    private native void dispose();
}
