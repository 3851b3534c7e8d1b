/*
 * Builds and immediately shows a no-response message with a Retry button that calls the supplied
 * listener. isCancelable decides whether back presses or outside taps can close it.
 */
package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.albenix.sleepstylezh.R;

public class NoResponseDialogFactory {
    public final void show(Context context, DialogInterface.OnClickListener listener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(isCancelable);
        builder.setMessage(R.string.STR_ERROR_NO_RESPONSE);
        builder.setPositiveButton(R.string.action_retry, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only once the dialog is shown, so the caps setting is changed after
        // show(). A null button is tolerated.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null)
            button.setAllCaps(false);
    }
}
