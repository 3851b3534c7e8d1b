/*
 * Reads one framed message from the stream per read call. It consumes a start byte, a 4-byte
 * big-endian length, the payload and a 2-byte CRC, then returns the whole frame. A null result
 * means the frame was rejected. When the first byte is not STX, only that single byte has been
 * consumed, so the next call starts again at the following byte.
 */
package com.albenix.smarttalk.frame;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one frame as the "smarttalk" codec writes it, and not a byte more:
 * STX (0x02), payload length (4 bytes, big-endian), payload, CRC-16/CCITT (0x1021, initial 0xFFFF,
 * 2 bytes, big-endian) over the length and payload bytes. The whole frame is returned, as the codec
 * decodes it; null for a frame that does not start with STX or fails its CRC.
 */
public class FrameReader {

    static final int STX = 0x02;
    /**
     * Upper bound on the declared payload length. It is checked before the frame array is
     * allocated.
     */
    private static final int MAX_PAYLOAD = 16 * 1024 * 1024;

    private final InputStream input;

    public FrameReader(InputStream input) {
        this.input = input;
    }

    /**
     * @throws EOFException at the end of the stream
     */
    public byte[] read() throws IOException {
        int start = input.read();
        if (start == -1) {
            throw new EOFException();
        }
        if (start != STX) {
            return null;
        }
        byte[] length = new byte[4];
        readFully(length, 0, 4);
        int size = ((length[0] & 0xff) << 24) | ((length[1] & 0xff) << 16)
                | ((length[2] & 0xff) << 8) | (length[3] & 0xff);
        // A length with its top bit set reads as a negative int. For example, the bytes FF 00 00
        // 00 give a negative size, and the frame is rejected before any payload is read.
        if (size < 0 || size > MAX_PAYLOAD) {
            return null;
        }
        // The frame holds STX (1 byte), the length (4), the payload and the CRC (2), hence size +
        // 7. The payload starts at offset 5 and the CRC at size + 5.
        byte[] frame = new byte[size + 7];
        frame[0] = STX;
        System.arraycopy(length, 0, frame, 1, 4);
        readFully(frame, 5, size + 2);
        int crc = ((frame[size + 5] & 0xff) << 8) | (frame[size + 6] & 0xff);
        // The CRC is computed over offsets 1 through size + 4, which covers the length and the
        // payload but not STX. For an empty payload that is exactly the 4 length bytes.
        return crc == crc16(frame, 1, size + 4) ? frame : null;
    }

    private void readFully(byte[] buffer, int offset, int count) throws IOException {
        while (count > 0) {
            // InputStream.read may return fewer bytes than requested, so this loops until count
            // reaches zero. A stream that ends in the middle of a frame throws EOFException.
            int n = input.read(buffer, offset, count);
            if (n == -1) {
                throw new EOFException();
            }
            offset += n;
            count -= n;
        }
    }

    static int crc16(byte[] data, int offset, int count) {
        int crc = 0xffff;
        for (int i = offset; i < offset + count; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // Processes one bit, most significant first: shift left, then XOR the polynomial
                // if the top bit was set. The 0xffff mask is needed because Java ints have 32
                // bits.
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        return crc;
    }
}
