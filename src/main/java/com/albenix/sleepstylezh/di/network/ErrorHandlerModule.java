/*
 * Creates the ErrorMessageResolver and binds it to the given Resources and ErrorStringLookup
 * together with the STR_ERROR_NO_RESPONSE string resource id.
 */
package com.albenix.sleepstylezh.di.network;

import android.content.res.Resources;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.data.sync.ErrorMessageResolver;
import com.albenix.sleepstylezh.data.sync.ErrorStringLookup;

import java.util.concurrent.TimeUnit;

public class ErrorHandlerModule {

    public ErrorHandlerModule() {
        TimeUnit unit = TimeUnit.SECONDS;
    }

    public ErrorMessageResolver provideErrorHandler(Resources resources, ErrorStringLookup errorFactory){
        // Passes the resource id, not the resolved text.
        return new ErrorMessageResolver(resources, errorFactory, R.string.STR_ERROR_NO_RESPONSE);
    }
}
