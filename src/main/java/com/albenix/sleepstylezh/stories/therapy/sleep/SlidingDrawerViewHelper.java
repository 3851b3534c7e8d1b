/*
 * Wraps the leak, AHI and sleep-hours drawer layers of a view and sets their activated state from
 * a ChartDataModel. The constructor binds the layer groups and two handle titles through
 * ButterKnife, then finds content and handle children inside those groups; applyDrawerState marks
 * the sleep views from lowCompliedTime and the leak views from highLeak.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;

public class SlidingDrawerViewHelper {

    @BindView(R.id.leak_layer)
    ViewGroup leakSd;

    @BindView(R.id.ahi_layer)
    ViewGroup ahiSd;

    @BindView(R.id.therapy_layer)
    ViewGroup sleepHoursSd;

    @BindView(R.id.sleep_fragment_leak_handle_title_tv)
    TextView leakHandleTitleTv;

    @BindView(R.id.sleep_fragment_sleephours_handle_title_tv)
    TextView sleepHoursHandleTitleTv;

    ViewGroup leakHandle;
    ViewGroup sleepHandle;

    ViewGroup leakContent;
    ViewGroup sleepContent;

    Unbinder unbinder;

    public SlidingDrawerViewHelper(View view) {
        super();
        // Binding has to run first, because leakSd and sleepHoursSd are null until ButterKnife
        // fills them and the child lookups below dereference them.
        unbinder = ButterKnife.bind(this, view);

        // findViewById returns null when the child id is absent, and applyDrawerState would then
        // throw NullPointerException.
        leakContent = leakSd.findViewById(R.id.leak_content);
        leakHandle = leakSd.findViewById(R.id.leak_handle);
        ViewGroup ahiContent = ahiSd.findViewById(R.id.ahi_content);
        // These lookups search only inside each drawer group, and unbind does not clear the fields
        // they set.
        sleepContent = sleepHoursSd.findViewById(R.id.sleep_content);
        sleepHandle = sleepHoursSd.findViewById(R.id.sleep_handle);

    }

    // Marks the sleep-hours and leak drawers as activated according to the model.
    public void applyDrawerState(ChartDataModel dataModel) {
        // For example, lowCompliedTime true and highLeak false activates the three sleep views and
        // deactivates the three leak views; call this after construction and before unbind.
        sleepContent.setActivated(dataModel.lowCompliedTime);
        sleepHandle.setActivated(dataModel.lowCompliedTime);

        // The title is skipped when its field is null, as it is after unbind has cleared it.
        if (sleepHoursHandleTitleTv != null) {
            sleepHoursHandleTitleTv.setActivated(dataModel.lowCompliedTime);
        }

        leakContent.setActivated(dataModel.highLeak);
        leakHandle.setActivated(dataModel.highLeak);
        leakHandleTitleTv.setActivated(dataModel.highLeak);
    }

    public void unbind() {
        unbinder.unbind();
    }

}
