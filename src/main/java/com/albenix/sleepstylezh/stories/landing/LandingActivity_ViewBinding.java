/*
 * Binds and releases the landing screen's connect button. The constructor looks the view up by id
 * in the given root, checks its type and assigns it to the activity field, and unbind sets the
 * field back to null. The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.albenix.sleepstylezh.stories.landing;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    target.connectButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.srs_connect_button, "field 'connectButton'", Button.class);
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.connectButton = null;
  }
}
