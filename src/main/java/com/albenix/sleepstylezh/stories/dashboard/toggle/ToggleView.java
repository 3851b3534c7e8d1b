/*
 * What the presenter needs from a toggle screen: show a checked state and accept a listener.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

public interface ToggleView {
    void setChecked(boolean checked);

    void setListener(ToggleListener listener);
}
