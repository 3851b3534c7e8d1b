/*
 * Binds and unbinds TestUtilsActivity's output view. The constructor finds the required TextView
 * in the source view and assigns it to the activity, and unbind clears both that field and this
 * binding's reference to the activity.
 */
package com.albenix.sleepstylezh.testutils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class TestUtilsActivity_ViewBinding implements Unbinder {
  private TestUtilsActivity target;

  public TestUtilsActivity_ViewBinding(TestUtilsActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the layout has no matching TextView.
    target.outputTv = Utils.findRequiredViewAsType(source, R.id.testutils_outputTv, "field 'outputTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestUtilsActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.outputTv = null;
  }
}
