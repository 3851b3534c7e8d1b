/*
 * Starts a presenter, which attaches it as its view's listener.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

public final class TogglePresenterInitializer {
    public static void start(TogglePresenter presenter) {
        presenter.start();
    }
}
