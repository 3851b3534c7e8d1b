/*
 * isFinite rejects both infinities and NaN, because any comparison with NaN is false.
 */
package com.albenix.sleepstylezh.stories.factory;

public class DoubleChecks {

  public static boolean isFinite(double value) {
    return Math.abs(value) <= Double.MAX_VALUE;
  }

}
