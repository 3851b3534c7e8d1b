/*
 * Binds the no-data overlay, the calendar button and the more-detail button from a root view, then
 * applies a ChartDataModel's visibility and enabled flags to them; unbind releases those bindings.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;

public class SleepFragmentNoDataViewHelper {

    private final Unbinder unbinder;

    @BindView(R.id.no_data)
    View noData;

    @BindView(R.id.btn_calendar)
    ImageButton calendarBt;

    @BindView(R.id.btn_more_detail)
    AutoFitTextView moreDetail;

    public SleepFragmentNoDataViewHelper(final View fragmentRoot) {

        unbinder = bindViews(fragmentRoot);
    }

    Unbinder bindViews(final View fragmentRoot) {
        return ButterKnife.bind(this, fragmentRoot);
    }

    /**
     * Sets only visibility and enabled state; the views' text is left as it is.
     */
    public void updateState(ChartDataModel viewModel) {
        noData.setVisibility(viewModel.getNoDataVisibility());
        calendarBt.setEnabled(viewModel.isCalendarEnabled());
        moreDetail.setEnabled(viewModel.isMoreDetailEnabled());
    }

    public void unbind() {
        unbinder.unbind();
    }
}
