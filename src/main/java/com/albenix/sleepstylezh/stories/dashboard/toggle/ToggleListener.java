/*
 * Lets a switch checked-change listener be passed to ToggleView as its own type.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import android.widget.CompoundButton;

public interface ToggleListener extends CompoundButton.OnCheckedChangeListener {
}
