/*
 * Wraps one link intent for a row binding, giving the intent to launch and the title read from its
 * EXTRA_TITLE extra.
 */
package com.albenix.sleepstylezh.stories.about;

import static android.content.Intent.EXTRA_TITLE;

import android.content.Intent;

public class LinkItem extends androidx.databinding.BaseObservable {
  private Intent intent;

  public LinkItem(Intent intent) {
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent;
  }

  public String getTitle() {
    return intent.getStringExtra(EXTRA_TITLE);
  }
}
