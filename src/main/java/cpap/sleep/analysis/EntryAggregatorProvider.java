package cpap.sleep.analysis;

import javax.inject.Provider;

/**
 * This class and method can be used to return a new instance of EntryAggregator object.
 */
 public final class EntryAggregatorProvider implements Provider {
  private static final EntryAggregatorProvider INSTANCE = new EntryAggregatorProvider();

  /**
   * The provider itself is shared; get and create return a new EntryAggregator on every call.
   */
  public static EntryAggregatorProvider getInstance() {
    return INSTANCE;
  }

  public static EntryAggregator create() {
    return new EntryAggregator();
  }

  @Override
  public EntryAggregator get() {
    return create();
  }
}
