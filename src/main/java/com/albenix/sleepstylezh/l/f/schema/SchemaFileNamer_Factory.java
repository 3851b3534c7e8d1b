/*
 * Provider for SchemaFileNamer. One shared, stateless factory instance returns a new namer from
 * each get call.
 */
package com.albenix.sleepstylezh.l.f.schema;

public final class SchemaFileNamer_Factory implements javax.inject.Provider<SchemaFileNamer> {
  private static final SchemaFileNamer_Factory INSTANCE = new SchemaFileNamer_Factory();

  @Override
  public SchemaFileNamer get() {
    return provideInstance();
  }

  public static SchemaFileNamer provideInstance() {
    return new SchemaFileNamer();
  }

  public static SchemaFileNamer_Factory create() {
    return INSTANCE;
  }
}
