/*
 * Wires ManualLinkCPAPFragment's five view fields: the constructor looks up each required view by
 * id and assigns it, and unbind clears them and the target. Calling unbind twice throws, because
 * the target is nulled on the first call.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class ManualLinkCPAPFragment_ViewBinding implements Unbinder {
  private ManualLinkCPAPFragment target;

  public ManualLinkCPAPFragment_ViewBinding(ManualLinkCPAPFragment target, View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id or it has another type, naming the field in
    // the message.
    target.tryAgainBt = Utils.findRequiredViewAsType(source, R.id.try_again_button, "field 'tryAgainBt'", Button.class);
    target.serialLayout = Utils.findRequiredViewAsType(source, R.id.serial_layout, "field 'serialLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.manual_link_icon_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.manual_link_icon_content_tv, "field 'contentTv'", TextView.class);
    target.serialNumberEt = Utils.findRequiredViewAsType(source, R.id.manual_link_icon_et, "field 'serialNumberEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ManualLinkCPAPFragment target = this.target;
    // A second unbind lands here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so no view outlives the fragment's view; reads after onDestroyView see null.
    target.tryAgainBt = null;
    target.serialLayout = null;
    target.titleTv = null;
    target.contentTv = null;
    target.serialNumberEt = null;
  }
}
