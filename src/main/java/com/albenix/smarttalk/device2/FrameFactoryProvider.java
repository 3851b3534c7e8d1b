/*
 * Supplies FrameFactory instances for injection. The provider itself is a shared singleton, but
 * each get call creates a new FrameFactory rather than reusing one.
 */
package com.albenix.smarttalk.device2;

import javax.inject.Provider;

public final class FrameFactoryProvider implements Provider<FrameFactory> {

  private static final FrameFactoryProvider INSTANCE = new FrameFactoryProvider();

  public FrameFactoryProvider() {}

  public static FrameFactoryProvider getInstance() {
    return INSTANCE;
  }

  public static FrameFactory newFrameFactory() {
    return new FrameFactory();
  }

  @Override
  public FrameFactory get() {
    return newFrameFactory();
  }
}
