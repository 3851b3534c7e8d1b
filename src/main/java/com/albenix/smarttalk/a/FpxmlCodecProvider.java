/*
 * Provider that constructs a new native-backed codec on every get call, so each result needs its
 * own close.
 */
package com.albenix.smarttalk.a;

import com.albenix.smarttalk.FpxmlCodec;

public class FpxmlCodecProvider implements javax.inject.Provider<Codec> {

    @Override
    public Codec get() {
        return new FpxmlCodec();
    }
}
