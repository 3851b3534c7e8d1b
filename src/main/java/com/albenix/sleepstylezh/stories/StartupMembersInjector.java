/*
 * A single-method contract for filling a StartupActivity's injected fields, implemented by
 * StartupComponent.
 */
package com.albenix.sleepstylezh.stories;

public interface StartupMembersInjector {

  void injectMembers(StartupActivity startupActivity);
}
