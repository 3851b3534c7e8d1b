/*
 * Sets the checked-change listener of a compound button through one static call; passing null
 * clears the listener.
 */
package com.albenix.sleepstylezh.bindings;

import android.widget.CompoundButton;

public class CompoundButtonBindings {

    public static void bind(final CompoundButton compoundButton, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
