/*
 * Mutable holder of two public strings with no behaviour of its own.
 */
package com.albenix.sleepstylezh.model2;

public class StringPair {
    public String first, second;
}
