/*
 * Single entry point that fills a MainActivity's dependency fields.
 */
package com.albenix.sleepstylezh.stories.main;

public interface MainActivityComponent {
  void inject(MainActivity mainActivity);
}
