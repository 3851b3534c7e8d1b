/*
 * Holds the view lookups for SleepFragmentNoDataViewHelper: the constructor finds three views in
 * source by id, checking each as required and, for two of them, casting it to its type, and stores
 * them in the target's fields; unbind nulls those fields and drops the target.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;

public class SleepFragmentNoDataViewHelper_ViewBinding implements Unbinder {
  private SleepFragmentNoDataViewHelper target;

  public SleepFragmentNoDataViewHelper_ViewBinding(SleepFragmentNoDataViewHelper target,
      View source) {
    this.target = target;

    target.noData = butterknife.internal.Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.calendarBt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'calendarBt'", ImageButton.class);
    target.moreDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'moreDetail'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    SleepFragmentNoDataViewHelper target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.calendarBt = null;
    target.moreDetail = null;
  }
}
