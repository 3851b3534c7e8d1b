// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Animation phases (0..1) that the renderers multiply into x extent and y values. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    /**
     * Only x is animated in this stub, so the y phase always stays 1; the library's ChartAnimator
     * also animates it through animateY.
     */
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    /** Grows the drawn x extent from 0 to 1 over the given time; 0 or less shows everything at once. */
    public void animateX(int durationMillis) {
        if (durationMillis <= 0) {
            mPhaseX = 1f;
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                if (listener != null) listener.onAnimationUpdate(animation);
            }
        });
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
