/*
 * ViewPager whose touch handling is switched off, so the user cannot drag between pages.
 */
package com.albenix.sleepstylezh.view.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe: pages change only through setCurrentItem (the tutorial's "next").
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never taking touches away from children lets buttons inside the page still receive their
        // taps.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reporting every event as unhandled means the pager never starts a drag, while
        // programmatic setCurrentItem calls still move the page.
        return false;
    }
}
