/*
 * Single-method contract through which a built toggle component injects a fragment.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

public interface ToggleInjector {
    void inject(ToggleFragment fragment);
}
