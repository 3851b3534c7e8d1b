/*
 * Connects and disconnects the four views of a RegistrationActivity: the WebView, the progress bar
 * and the accept and decline buttons.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the layout or the view has another type, and the
    // error names the field. A layout change therefore fails at bind time rather than at first
    // use.
    target.aboutsTermsAndConditionsWebView = Utils.findRequiredViewAsType(source, R.id.abouts_terms_and_conditions_web_view, "field 'aboutsTermsAndConditionsWebView'", WebView.class);
    target.aboutsTcProgressBar = Utils.findRequiredViewAsType(source, R.id.abouts_tc_progress_bar, "field 'aboutsTcProgressBar'", ProgressBar.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_accept_button, "field 'acceptButton'", Button.class);
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_decline_button, "field 'declineButton'", Button.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // cleanup.
    this.target = null;

    target.aboutsTermsAndConditionsWebView = null;
    target.aboutsTcProgressBar = null;
    target.acceptButton = null;
    target.declineButton = null;
  }
}
