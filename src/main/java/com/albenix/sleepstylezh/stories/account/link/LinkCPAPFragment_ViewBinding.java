/*
 * Wires LinkCPAPFragment's three view fields: the constructor finds each required view by id and
 * assigns it to the target, and unbind nulls the target and those fields. A second unbind throws,
 * because the target is cleared on the first.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.ProgressWheel;

public class LinkCPAPFragment_ViewBinding implements Unbinder {
  private LinkCPAPFragment target;

  public LinkCPAPFragment_ViewBinding(LinkCPAPFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.link_title, "field 'mTitleTv'", TextView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    // A missing or mistyped view makes the lookup fail, naming the field in the message.
    target.mProgressWheelTv = Utils.findRequiredViewAsType(source, R.id.link_circle_inner_tv, "field 'mProgressWheelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkCPAPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mTitleTv = null;
    target.mProgressWheel = null;
    target.mProgressWheelTv = null;
  }
}
