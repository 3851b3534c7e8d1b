/*
 * Binds the activity's pager field to the view with its id and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.view.View;

import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;

import androidx.viewpager.widget.ViewPager;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager.
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.healthzone_main_tab_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
