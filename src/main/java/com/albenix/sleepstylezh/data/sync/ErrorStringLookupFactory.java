/*
 * Provider reached through a shared instance. Every get() or createLookup() call builds a new
 * ErrorStringLookup with its own copy of the table.
 */
package com.albenix.sleepstylezh.data.sync;

import javax.inject.Provider;

public final class ErrorStringLookupFactory implements Provider {
    private static final ErrorStringLookupFactory instance = new ErrorStringLookupFactory();
    public static ErrorStringLookupFactory getInstance() {
        return instance;
    }
    public static ErrorStringLookup createLookup() {
        return new ErrorStringLookup();
    }

    @Override
    public ErrorStringLookup get() {
        return createLookup();
    }
}
