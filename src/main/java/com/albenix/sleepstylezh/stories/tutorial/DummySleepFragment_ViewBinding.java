/*
 * Connects the fragment's annotated view fields to views in an inflated layout and clears them
 * again. The constructor looks each one up by id, and unbind nulls them so the fragment no longer
 * holds the views.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;

public class DummySleepFragment_ViewBinding implements Unbinder {
  private DummySleepFragment target;

  public DummySleepFragment_ViewBinding(DummySleepFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; noDataView is a plain
    // View, so it needs no type check.
    target.chartContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chart_container_ll, "field 'chartContainer'", LinearLayout.class);
    target.radioGroupChartOptions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rgroup_chart_options, "field 'radioGroupChartOptions'", RadioGroup.class);
    target.btnMoreDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'btnMoreDetail'", AutoFitTextView.class);
    target.btnCalendar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
    target.noDataView = butterknife.internal.Utils.findRequiredView(source, R.id.no_data, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    DummySleepFragment target = this.target;
    // Clearing target first makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartContainer = null;
    target.radioGroupChartOptions = null;
    target.btnMoreDetail = null;
    target.btnCalendar = null;
    target.noDataView = null;
  }
}
