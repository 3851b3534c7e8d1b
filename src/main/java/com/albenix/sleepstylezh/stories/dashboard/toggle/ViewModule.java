/*
 * Holds the view passed in at construction and returns that same view from provideView.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

public class ViewModule {
    private final ToggleView view;

    public ViewModule(ToggleView view) {
        this.view = view;
    }

    ToggleView provideView() {
        return view;
    }
}
