/*
 * Returns a new label formatter whose three providers are still unset.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.calendarlabel;

public final class DateLabelFormatterFactory {

  public static DateLabelFormatter create() {
    return new DateLabelFormatter();  
  }
}
