/*
 * Holds a target value and a window around it, and draws random values from that window through
 * SeededRandom. setTarget is what sizes the window. Until it is first called the half-width is 0,
 * so reads are drawn between 35 and 35.
 */
package com.albenix.sleepstylezh.stories.factory.mapping;

import com.albenix.sleepstylezh.stories.factory.SeededRandom;

public class PressureRange {
  public double lowerBound, upperBound;
  private double halfWidth, minHalfWidth;
  private double target;
  private final SeededRandom source;

  public PressureRange(SeededRandom model) {
    minHalfWidth = 5.0d;
    halfWidth = 0.0d;
    target = 35.0d;
    lowerBound = 10.0d;
    upperBound = 80.0d;
    source = model;
  }

  // Distance from the target to the nearer bound, but never below the minimum half-width.
  private double computeDelta() {
    return Math.max(minHalfWidth,
        Math.min(Math.abs(target - lowerBound), Math.abs(target - upperBound)));
  }

  public double readWindow() {
    return source.nextDouble(target - halfWidth, target + halfWidth);
  }

  public void setTarget(double t) {
    target = t;
    // Worked example with bounds 10 and 80: a target of 35 gives min(25, 45) = 25, so reads span
    // 10 to 60. A target of 78 gives max(5, min(68, 2)) = 5, so reads span 73 to 83, because draws
    // are not clamped to the bounds.
    halfWidth = computeDelta();
  }
}
