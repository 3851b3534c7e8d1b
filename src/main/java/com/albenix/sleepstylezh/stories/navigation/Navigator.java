/*
 * Opens a destination given by a URL string from an activity.
 */
package com.albenix.sleepstylezh.stories.navigation;

import android.app.Activity;

public interface Navigator {
    void navigate(Activity activity, String url);
}
