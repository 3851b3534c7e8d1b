/*
 * Animates a view's top margin as a percentage of its PercentRelativeLayout parent. It eases over
 * 500 ms through the given float values, and each frame writes the current value back into the
 * layout params.
 */
package com.albenix.sleepstylezh.view.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.percentlayout.widget.PercentRelativeLayout;

public class LayoutOffsetAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    View target;
    LayoutOffsetAnimator(View target, float... values) {
        this.target = target;
        setFloatValues(values);
        setDuration(500);
        setInterpolator(new DecelerateInterpolator());
        addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentValue = (Float) getAnimatedValue();
        // The cast requires the target to sit in a PercentRelativeLayout; other params throw
        // ClassCastException.
        PercentRelativeLayout.LayoutParams mLayoutParams = (PercentRelativeLayout.LayoutParams) target.getLayoutParams();
        mLayoutParams.getPercentLayoutInfo().topMarginPercent = currentValue;
        // Setting the params again is what makes the changed margin take effect in layout.
        target.setLayoutParams(mLayoutParams);
    }
}
