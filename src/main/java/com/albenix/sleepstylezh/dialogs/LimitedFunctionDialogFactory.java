/*
 * Builds, without showing, a notice dialog with a fixed title, icon and message and an OK button
 * that only closes it. The caller's dismiss listener runs however the dialog closes.
 */
package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.albenix.sleepstylezh.R;

public class LimitedFunctionDialogFactory {

    private final Context context;

    public LimitedFunctionDialogFactory(final Context context) {
        // An Application context is refused because a dialog needs a window-bearing context such
        // as an Activity.
        if (context instanceof Application) {
            throw new IllegalArgumentException();
        }

        this.context = context;
    }

    public final AlertDialog create(DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.func_limited_dialog_title);
        builder.setIcon(R.mipmap.ic_ss_background_alpha);
        builder.setMessage(R.string.func_limited_dialog_message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setOnDismissListener(onDismissListener);

        return builder.create();
    }

}
