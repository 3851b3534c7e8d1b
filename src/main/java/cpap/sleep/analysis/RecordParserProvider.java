/*
 * Supplies RecordParser instances for injection: getInstance returns one shared provider, while
 * create and get build a new parser each call.
 */
package cpap.sleep.analysis;

import javax.inject.Provider;

public final class RecordParserProvider implements Provider {
  private static final RecordParserProvider INSTANCE = new RecordParserProvider();

  public static RecordParserProvider getInstance() {
    return INSTANCE;
  }

  public static RecordParser create() {
    return new RecordParser();
  }

  @Override
  public RecordParser get() {
    return create();
  }
}
