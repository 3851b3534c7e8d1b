/*
 * Binds and releases the activation code EditText of an ActivationFragment.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class ActivationFragment_ViewBinding implements Unbinder {
  private ActivationFragment target;

  public ActivationFragment_ViewBinding(ActivationFragment target, View source) {
    this.target = target;

    // The lookup throws if the ID is missing or the view has another type, and the error names
    // codeEditText.
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.activation_code_edittext, "field 'codeEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.codeEditText = null;
  }
}
