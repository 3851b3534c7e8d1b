/*
 * Singleton provider whose get returns a newly created FpxmlCodecProvider on each call, so callers
 * never share a provider instance; it is declared with a raw Provider type.
 */
package com.albenix.smarttalk.a;

public final class CodecProviderFactory implements javax.inject.Provider {

    static private final CodecProviderFactory INSTANCE = new CodecProviderFactory();

    static public CodecProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public FpxmlCodecProvider get() {
        return newProvider();
    }

    static public FpxmlCodecProvider newProvider() {
        return new FpxmlCodecProvider();
    }
}
