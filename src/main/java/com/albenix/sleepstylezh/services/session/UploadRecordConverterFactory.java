/*
 * Provider whose single shared factory returns a new UploadRecordConverter on each get call. The
 * converter has no fields, so every instance writes the same output for the same record.
 */
package com.albenix.sleepstylezh.services.session;

import javax.inject.Provider;

public final class UploadRecordConverterFactory implements Provider<UploadRecordConverter> {

    private static final UploadRecordConverterFactory INSTANCE = new
            UploadRecordConverterFactory();

    public static UploadRecordConverterFactory getInstance() {

        return INSTANCE;
    }

    public static UploadRecordConverter createConverter() {

        return new UploadRecordConverter();
    }

    @Override
    public UploadRecordConverter get() {
        return createConverter();
    }
}
