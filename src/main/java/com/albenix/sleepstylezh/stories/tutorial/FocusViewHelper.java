/*
 * Static helper that points a FocusView at the given target view.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.view.View;

import com.albenix.sleepstylezh.view.widget.FocusView;

public class FocusViewHelper {
    public static void setTarget(FocusView focusView, View target) {
        focusView.setTargetView(target);
    }
}
