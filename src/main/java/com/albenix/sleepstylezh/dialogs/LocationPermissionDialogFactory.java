/*
 * Builds an explanation dialog for location access. When the user dismisses it by any means, the
 * dialog asks the given fragment to request coarse and fine location permission. A private base
 * builder sets the shared look, and create() adds the dismiss hook.
 */
package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.albenix.sleepstylezh.R;

public class LocationPermissionDialogFactory {
    
    private AlertDialog.Builder createBaseBuilder(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setIcon(R.mipmap.ic_ss_background_alpha);
        builder.setTitle(R.string.coarse_location_dialog_title);
        builder.setMessage(R.string.coarse_location_dialog_message);
        builder.setPositiveButton(android.R.string.ok, null);

        return builder;
    }

    private DialogInterface.OnDismissListener createDismissListener(final androidx.fragment.app.Fragment fragment) {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The fragment's onRequestPermissionsResult receives request code 2 with the
                // results for both permissions.
                fragment.requestPermissions( new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }
        };
    }

    public final AlertDialog create(androidx.fragment.app.Fragment fragment) {
        // getActivity() is null while the fragment is detached, so call this only while it is
        // attached.
        AlertDialog.Builder builder = createBaseBuilder(fragment.getActivity());

        builder.setOnDismissListener(createDismissListener(fragment));

        return builder.create();
    }
 
}
