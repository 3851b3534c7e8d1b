/*
 * Injection contract for MainActivityLauncher, implemented by MainActivityLauncherComponent.
 */
package com.albenix.sleepstylezh.stories.main;

public interface MainActivityLauncherComponent2 {
  void inject(MainActivityLauncher mainActivityLauncher);
}
