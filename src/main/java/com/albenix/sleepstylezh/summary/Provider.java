/*
 * Single-method supplier; the module's implementations return a new object on each get().
 */
package com.albenix.sleepstylezh.summary;

public interface Provider<T> {

    T get();
}
