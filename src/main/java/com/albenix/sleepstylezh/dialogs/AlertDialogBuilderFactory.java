/*
 * Supplies a new AlertDialog.Builder on every get() call, each bound to the Context given at
 * construction, so each caller configures its own builder.
 */
package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilderFactory implements javax.inject.Provider<AlertDialog.Builder> {

    private final Context context;

    public AlertDialogBuilderFactory(final Context context) {
        this.context = context;
    }

    @Override
    public AlertDialog.Builder get() {
        return new AlertDialog.Builder(context);
    }
}
