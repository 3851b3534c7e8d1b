package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilderFactory implements f.a.a_2<AlertDialog.Builder> {

    private final Context context;

    public AlertDialogBuilderFactory(final Context context) {
        this.context = context;
    }

    /**
     * Each call returns a fresh builder, so settings never carry over between dialogs.
     */
    @Override
    public AlertDialog.Builder get() {
        return new AlertDialog.Builder(context);
    }
}
