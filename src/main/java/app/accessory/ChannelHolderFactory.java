/*
 * Provider that builds a new, empty ChannelHolderImpl on every get call; the shared INSTANCE
 * factory itself holds no state.
 */
package app.accessory;

import javax.inject.Provider;

public final class ChannelHolderFactory implements Provider {
  private static final ChannelHolderFactory INSTANCE = new ChannelHolderFactory();

  @Override
  public ChannelHolderImpl get() {
    return createHolder();
  }

  public static ChannelHolderFactory getInstance() {
    return INSTANCE;
  }

  public static ChannelHolderImpl createHolder() {
    return new ChannelHolderImpl();
  }

}
