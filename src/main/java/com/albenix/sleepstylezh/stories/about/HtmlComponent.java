/*
 * Contract for giving an HtmlFragment its dependencies; DaggerHtmlComponent implements it.
 */
package com.albenix.sleepstylezh.stories.about;

public interface HtmlComponent {
  void inject(HtmlFragment target);
}
