/*
 * Supplies XmlParser instances for injection; the factory is a shared singleton, while each get or
 * createParser call returns a new parser.
 */
package com.albenix.smarttalk.xml;

public final class XmlParserFactory implements javax.inject.Provider<XmlParser> {
  private static final XmlParserFactory INSTANCE = new XmlParserFactory();

  public static XmlParserFactory getInstance() {
    return INSTANCE;
  }

  public static XmlParser createParser() {
    return new XmlParser();
  }

  @Override
  public XmlParser get() {
    return createParser();
  }
}
