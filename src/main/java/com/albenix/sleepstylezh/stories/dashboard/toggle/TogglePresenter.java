/*
 * Keeps the demo-mode flag and the toggle view in step. refresh pushes the stored flag to the
 * view, and user changes arriving through onCheckedChanged are saved and then echoed back to the
 * view.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import android.widget.CompoundButton;

import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;

public class TogglePresenter implements ToggleListener {
    private final DemoModePreferences preferences;
    private final ToggleView view;

    public TogglePresenter(DemoModePreferences preferences, ToggleView view) {
        this.preferences = preferences;
        this.view = view;
    }

    public void refresh() {
        view.setChecked(preferences.isDemoMode());
    }

    public void update(boolean checked) {
        // The flag is handed to the preferences before the view is updated, so the view never
        // shows a value the preferences have not received.
        preferences.setDemoMode(checked);
        view.setChecked(checked);
    }

    public void start() {
        view.setListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        update(isChecked);
    }
}
