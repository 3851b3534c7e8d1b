/*
 * Minimal string key/value contract with put and get operations.
 */
package com.albenix.sleepstylezh.l.f.prefs;

public interface KeyValueStore {
  void put(String key, String value);

  String get(String key);
}
