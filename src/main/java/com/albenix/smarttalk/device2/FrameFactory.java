/*
 * Builds command headers holding an access code, and the initial header uses access code zero.
 */
package com.albenix.smarttalk.device2;

import com.albenix.smarttalk.b.Header;

public class FrameFactory {

    public Header initialFrame() {
        return createFrame((short) 0);
    }

    public Header createFrame(short accessCode) {
        return new Header((byte) 3, (byte) 0, accessCode);
    }
}
