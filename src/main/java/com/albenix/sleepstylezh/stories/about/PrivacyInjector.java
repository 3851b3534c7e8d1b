/*
 * Sets the dialog factory a PrivacyFragment uses to show its page-load retry dialog.
 */
package com.albenix.sleepstylezh.stories.about;

import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;

public final class PrivacyInjector {
  public static void setInjector(PrivacyFragment instance, NoResponseDialogFactory injector) {
    instance.injector = injector;
  }
}
