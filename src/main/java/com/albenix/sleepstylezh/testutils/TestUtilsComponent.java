/*
 * Component interface whose inject fills a TestUtilsActivity's fields.
 */
package com.albenix.sleepstylezh.testutils;

/**
 * Implemented by DaggerTestUtilsComponent; inject fills TestUtilsActivity's dependency fields.
 */
public interface TestUtilsComponent {
  void inject(TestUtilsActivity activity);
}
