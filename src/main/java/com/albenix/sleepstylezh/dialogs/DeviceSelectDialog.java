package com.albenix.sleepstylezh.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.albenix.sleepstylezh.R;

/**
 * Popup listing found devices under a progress bar. When nothing was found, a placeholder row
 * holding emptyText stands in for the list.
 */
public class DeviceSelectDialog {
    // Listener to receive user selection and cancellation events
    public interface DeviceSelectListener {
        /**
         * True when the placeholder row is not in the list, meaning showEmpty did not add it.
         */
        void onCancelled(boolean emptyMessageAbsent);
        /**
         * Receives null when the tapped row is the placeholder.
         */
        void onDeviceSelected(String selection);
    }

    private final AlertDialog dialog;
    private final ProgressBar progressBar;
    private final ArrayAdapter<String> deviceAdapter;
    private final String emptyText;
    private DeviceSelectListener listener;

    /**
     * Constructs a DeviceSelectDialog for the given Context
     */
    public DeviceSelectDialog(Context context) {
        final Resources res = context.getResources();
        emptyText = res.getString(R.string.no_fp_devices_found);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View device_select_view = inflater.inflate(R.layout.device_select_menu, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.setView(device_select_view);
        // Transparent window background, so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar = device_select_view.findViewById(R.id.select_device_pb);

        deviceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = device_select_view.findViewById(R.id.device_list);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                final String selection = deviceAdapter.getItem(position);
                if (listener != null) {
                    // Rows are matched by text, so any entry equal to emptyText is reported as
                    // null.
                    if (TextUtils.equals(selection, emptyText)) {
                        listener.onDeviceSelected(null);
                    } else {
                        listener.onDeviceSelected(selection);
                    }
                }
                // Dismisses after every tap, even when no listener is set.
                hide();
            }
        });

        device_select_view.findViewById(R.id.select_device_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The placeholder's presence is the only way the listener learns whether the
                    // search came up empty.
                    if (deviceAdapter.getPosition(emptyText) == -1) {
                        listener.onCancelled(true);
                    } else {
                        listener.onCancelled(false);
                    }
                }
                hide();
            }
        });

        // Cancelling by back press or an outside tap dismisses the dialog by itself, so hide() is
        // not called here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    if (deviceAdapter.getPosition(emptyText) == -1) {
                        listener.onCancelled(true);
                    } else {
                        listener.onCancelled(false);
                    }
                }
            }
        });
    }

    /**
     *  Adds a device to the popup's list.
     *
     * @param device the string to display for the device
     */
    public void addDevice(String device) {
        // Duplicate names are ignored; matching uses String.equals.
        if (deviceAdapter.getPosition(device) == -1){
            deviceAdapter.add(device);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Instructs the list to show an empty list message, if the list is genuinely empty
     */
    public void showEmpty() {
        // Hide the progress bar
        progressBar.setVisibility(View.GONE);

		// The placeholder goes in only when the list is empty, so repeat calls add it once. A
		// device added afterwards appears alongside it.
		if (deviceAdapter.isEmpty()) {
            // If the list is empty, show the empty message in the list.
            deviceAdapter.add(emptyText);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    public void hide() {
        // INVISIBLE keeps the bar's layout space; show() sets it visible again.
        progressBar.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }

    /**
     * True from show() until a selection, a cancel or hide(), which is also while a scan runs.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the device select View with the progress bar.
     */
    public void show() {
        // Reinitialize the progress bar
        progressBar.bringToFront();
        progressBar.setVisibility(View.VISIBLE);

        // The adapter is never cleared, so rows from an earlier showing stay listed, including the
        // placeholder.
        dialog.show();
    }
}
