/*
 * Sets the dialog factory an HtmlFragment uses to show its page-load retry dialog.
 */
package com.albenix.sleepstylezh.stories.about;

import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;

public final class HtmlInjector {
  public static void setInjector(HtmlFragment instance, NoResponseDialogFactory injector) {
    instance.injector = injector;
  }
}
