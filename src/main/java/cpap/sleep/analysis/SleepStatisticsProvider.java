package cpap.sleep.analysis;

import javax.inject.Provider;

/**
 * This class and method can be used to return a new instance of SleepStatistics object.
 */
 public final class SleepStatisticsProvider implements Provider {
  private static final SleepStatisticsProvider INSTANCE = new SleepStatisticsProvider();

  /**
   * The provider itself is shared; get and create hand out a new SleepStatistics on every call.
   */
  public static SleepStatisticsProvider getInstance() {
    return INSTANCE;
  }

  public static SleepStatistics create() {
    return new SleepStatistics();
  }

  @Override
  public SleepStatistics get() {
    return create();
  }
}
