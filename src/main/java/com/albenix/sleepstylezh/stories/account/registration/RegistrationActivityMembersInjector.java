/*
 * Contract for filling a RegistrationActivity's injected fields; RegistrationActivityComponent
 * implements it.
 */
package com.albenix.sleepstylezh.stories.account.registration;

public interface RegistrationActivityMembersInjector {
  void injectMembers(RegistrationActivity registrationActivity);
}
