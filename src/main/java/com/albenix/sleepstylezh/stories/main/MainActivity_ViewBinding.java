/*
 * Binds and releases MainActivity's six view fields. The constructor looks each view up by id in
 * the given root and assigns it; the typed lookups also check the view's class, and
 * drawerContentView and menuView stay plain Views. unbind sets all six back to null. The target
 * reference is cleared before the fields, so a second unbind throws IllegalStateException.
 */
package com.albenix.sleepstylezh.stories.main;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerContentView = butterknife.internal.Utils.findRequiredView(source, R.id.drawer_content, "field 'drawerContentView'");
    target.aboutAppTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_view_about, "field 'aboutAppTv'", TextView.class);
    target.menuView = butterknife.internal.Utils.findRequiredView(source, R.id.menu, "field 'menuView'");
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.healthzone_main_tab_content, "field 'viewPager'", androidx.viewpager.widget.ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bottomNavigationView = null;
    target.drawerLayout = null;
    target.drawerContentView = null;
    target.aboutAppTv = null;
    target.menuView = null;
    target.viewPager = null;
  }
}
