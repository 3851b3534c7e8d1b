/*
 * A subclass of the library's sliding layer, built from XML attributes, that adds a single call to
 * switch between its open and closed states.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * toggle() calls closeLayer(true) when isOpened() holds, otherwise openLayer(true).
 */
public class SlidingLayerView extends SlidingLayer {

	public SlidingLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void toggle() {
		if (isOpened()) {
			closeLayer(true);
		} else {
			openLayer(true);
		}
		
	}
}
