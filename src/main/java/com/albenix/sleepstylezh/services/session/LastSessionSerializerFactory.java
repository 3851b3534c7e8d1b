/*
 * Provider whose single shared factory returns a new LastSessionSerializer on each get call. The
 * serializer has no instance fields, so separate instances behave the same.
 */
package com.albenix.sleepstylezh.services.session;

import javax.inject.Provider;

public final class LastSessionSerializerFactory implements Provider<LastSessionSerializer> {

    private static final LastSessionSerializerFactory INSTANCE = new
            LastSessionSerializerFactory();

    public static LastSessionSerializerFactory getInstance() {

        return INSTANCE;
    }

    public static LastSessionSerializer createSerializer() {

        return new LastSessionSerializer();
    }

    @Override
    public LastSessionSerializer get() {
        return createSerializer();
    }
}
