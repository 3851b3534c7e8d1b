/*
 * Supplies SessionParser instances for injection: getInstance returns one shared provider, while
 * create and get build a new parser each call.
 */
package cpap.sleep.analysis;

import javax.inject.Provider;

public final class SessionParserProvider implements Provider {
  private static final SessionParserProvider INSTANCE = new SessionParserProvider();

  public static SessionParserProvider getInstance() {
    return INSTANCE;
  }

  public static SessionParser create() {
    return new SessionParser();
  }

  @Override
  public SessionParser get() {
    return create();
  }
}
