/*
 * Provider singleton whose get returns a new RegistrationStore on every call, never a shared one.
 */
package com.albenix.sleepstylezh.stories.account.registration;

public final class RegistrationBuilderProvider implements javax.inject.Provider {
  private static final RegistrationBuilderProvider INSTANCE = new RegistrationBuilderProvider();

  public static RegistrationBuilderProvider getInstance() {
    return INSTANCE;
  }

  public static RegistrationStore newBuilder() {
    return new RegistrationStore();
  }

  @Override
  public RegistrationStore get() {
    return newBuilder();
  }
}
