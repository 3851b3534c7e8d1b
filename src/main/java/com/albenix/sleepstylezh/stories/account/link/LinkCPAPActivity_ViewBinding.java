/*
 * Connects the activity's menu and drawer fields to views in its inflated layout, on top of the
 * bindings the base navigator class makes. unbind clears those fields and then the base bindings.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.base.NavigatorActivity_ViewBinding;

public class LinkCPAPActivity_ViewBinding extends NavigatorActivity_ViewBinding {
  private LinkCPAPActivity target;

  public LinkCPAPActivity_ViewBinding(LinkCPAPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.menuView = Utils.findRequiredView(source, R.id.menu, "field 'menuView'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    LinkCPAPActivity target = this.target;
    // A second unbind fails, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.drawerLayout = null;

    super.unbind();
  }
}
