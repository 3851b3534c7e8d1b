package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import c.e.a.c_2;

/**
 * toggle() calls e(true) when o() holds, otherwise t(true).
 */
public class SlidingLayerView extends c_2 {

	public SlidingLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void toggle() {
		if (o()) {
			e(true);
		} else {
			t(true);
		}
		
	}
}
