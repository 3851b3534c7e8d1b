/*
 * Binds seven views of the sleep screen into fields of SleepFragment and clears them again on
 * unbind. The constructor resolves each id in the source view with a typed, required lookup that
 * throws if the view is absent or of a different class, and unbind nulls the same fields once,
 * throwing IllegalStateException on a repeated call.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;
import com.albenix.sleepstylezh.view.widget.AverageLineView;

public class SleepFragment_ViewBinding implements Unbinder {
    private SleepFragment target;

    public SleepFragment_ViewBinding(SleepFragment target, View source) {
        this.target = target;

        target.chartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container_ll, "field 'chartContainer'", LinearLayout.class);

        target.radioGroupChartOptions = Utils.findRequiredViewAsType(source, R.id.rgroup_chart_options, "field 'radioGroupChartOptions'", RadioGroup.class);
        // The more-detail button is requested as the app's AutoFitTextView, so the view under this
        // id must be that class or a subclass of it.
        target.btnMoreDetail = Utils.findRequiredViewAsType(source, R.id.btn_more_detail, "field 'btnMoreDetail'", AutoFitTextView.class);
        target.btnCalendar = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
        target.demoTv = Utils.findRequiredViewAsType(source, R.id.sleep_fragment_demo_tv, "field 'demoTv'", TextView.class);

        // Both average lines use the app's AverageLineView, and avgAhiLeak takes the view with id
        // avg_line_ahi.
        target.avgLineLeak = Utils.findRequiredViewAsType(source, R.id.avg_line_leak, "field 'avgLineLeak'", AverageLineView.class);
        target.avgAhiLeak = Utils.findRequiredViewAsType(source, R.id.avg_line_ahi, "field 'avgAhiLeak'", AverageLineView.class);
    }

    @Override
    public void unbind() {
        SleepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chartContainer = null;
        target.radioGroupChartOptions = null;
        target.btnMoreDetail = null;
        target.btnCalendar = null;
        target.demoTv = null;

        target. avgLineLeak = null;
        target.avgAhiLeak = null;


    }
}
