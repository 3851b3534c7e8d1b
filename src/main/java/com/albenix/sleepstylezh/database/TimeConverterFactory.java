/*
 * Provides TimeConverter objects through one static factory instance. get and newTimeConverter
 * both return a new converter on every call, so no converter is shared between callers.
 */
package com.albenix.sleepstylezh.database;

public final class TimeConverterFactory implements javax.inject.Provider<TimeConverter> {
    private static final TimeConverterFactory INSTANCE = new TimeConverterFactory();

    @Override
    public TimeConverter get() {
        return newTimeConverter();
    }

    public static TimeConverterFactory getInstance() {
        return INSTANCE;
    }

    public static TimeConverter newTimeConverter() {
        return new TimeConverter();
    }
}
