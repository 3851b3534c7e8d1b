package com.albenix.sleepstylezh.l.f.schema;

import c.c.b.b.a.t;

public interface SchemaLoaderSource {
  /**
   * Each element yields one schema's text from its own load.
   */
  Iterable<t<String>> loaders();
}
