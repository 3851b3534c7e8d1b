package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.model2.ValidationErrors;
import com.albenix.sleepstylezh.data.sync.ErrorMessageResolver;

import java.io.IOException;

import retrofit2.HttpException;

import org.json.JSONObject;

@Deprecated
public class ErrorDialogFactory {

    private final AlertDialogBuilderFactory factory;
    private final ErrorMessageResolver messages;

    public ErrorDialogFactory(final AlertDialogBuilderFactory factory,
                              final ErrorMessageResolver messages) {
        this.factory = factory;
        this.messages = messages;
    }

    private String defaultMessage() {
        return messages.getDefaultMessage();
    }

    /**
     * Handle parsing error code data from body.
     * @param dataStr A JSON string containing error code information.
     * @return The resolved error message, or the default message if parsing fails.
     */
    private String parseErrorMessage(final String dataStr) {
        try {
            JSONObject dataJSON = new JSONObject(dataStr);
            ValidationErrors error = new ValidationErrors(dataJSON);
            return messages.resolve(error);
        } catch (Exception e) {
            return messages.getDefaultMessage();
        }
    }

    /**
     * Give a dialog box which will be displayed to the user, but does not show it yet.
     *
     * @param error Expected to be an HTTP exception carrying an error body. Any other
     *              type, or a missing body, falls back to the default message.
     * @return A dialog box showing the error, which must be shown at a later time.
     */
    public AlertDialog createErrorDialog(final Throwable error) {
        try {
            // An error of another type throws ClassCastException on this cast, and the catch below
            // turns that into the default message.
            final HttpException exception = (HttpException) error;
            return buildDialog(parseErrorMessage(exception.response().errorBody().string()));
        } catch (NullPointerException | IOException | ClassCastException e) {
            return buildDialog(defaultMessage());
        }
    }

    /**
     * Package-private so a dialog can be built from an already resolved message. The OK button has
     * a null listener, so tapping it only dismisses.
     */
    AlertDialog buildDialog(final String errorMessage) {
        return factory.get().setTitle(R.string.STR_ERROR_TITLE)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.action_ok, null)
                .create();
    }
}
