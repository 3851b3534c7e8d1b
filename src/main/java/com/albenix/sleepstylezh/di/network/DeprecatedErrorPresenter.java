/*
 * Shows an error by asking ErrorDialogFactory for a dialog built from the Throwable and displaying
 * it at once; the class is marked deprecated.
 */
package com.albenix.sleepstylezh.di.network;

import com.albenix.sleepstylezh.dialogs.ErrorDialogFactory;

@Deprecated
public class DeprecatedErrorPresenter{

    private final ErrorDialogFactory dialogBuilder;

    public DeprecatedErrorPresenter(ErrorDialogFactory dialogBuilder){
        this.dialogBuilder = dialogBuilder;
    }


    public void showError(Throwable error) {
        this.dialogBuilder.createErrorDialog(error)
                .show();
    }

}
