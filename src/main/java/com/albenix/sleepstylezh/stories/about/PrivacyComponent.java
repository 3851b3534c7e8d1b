/*
 * Contract for giving a PrivacyFragment its dependencies; DaggerPrivacyComponent implements it.
 */
package com.albenix.sleepstylezh.stories.about;

public interface PrivacyComponent {
  void inject(PrivacyFragment target);
}
