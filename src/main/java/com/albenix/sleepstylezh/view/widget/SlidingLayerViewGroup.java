package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import c.e.a.c_2;

public class SlidingLayerViewGroup extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
	private final List<c_2> layers = new ArrayList<>();
	private OnSlidingLayerCloseListener closeListener;
	private OnSlidingLayerOpenListener openListener;

	public SlidingLayerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Registered in the constructor, so children inflated afterwards are reported to
		// onChildViewAdded and tracked in layers.
		registerHierarchyListener();
	}

	private void registerHierarchyListener() {
		setOnHierarchyChangeListener(this);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (child instanceof c_2) {
			c_2 layer = (c_2) child;
			// Each layer gets its own listener, so callbacks can report which layer fired.
			layer.setOnInteractListener(new LayerInteractListener(layer));
			layers.add(layer);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof c_2) {
			c_2 layer = (c_2) child;
			// Clearing the listener and dropping the layer keeps removed children out of the loop
			// in b().
			layer.setOnInteractListener(null);
			layers.remove(layer);
		}
	}
	
	public void setOnSlidingLayerClose(OnSlidingLayerCloseListener l) {
		closeListener = l;
	}
	
	public void setOnSlidingLayerOpen(OnSlidingLayerOpenListener l) {
		openListener = l;
	}

	/**
	 * Holds the one layer it was created for. b() compares against it by reference to skip that
	 * layer.
	 */
	class LayerInteractListener implements c_2.b_2 {
		c_2 layer;

		public LayerInteractListener(c_2 layer) {
			this.layer = layer;
		}

		@Override
		public void a() {
			if (closeListener != null) {
				closeListener.onLayerClosed(layer);
			}
		}

		@Override
		public void b() {
			// only one layer stays open at a time
			for (c_2 other : layers) {
				if (layer != other)
					other.e(true);
			}
			if (openListener != null) {
				openListener.onLayerOpened(layer);
			}
		}

		@Override
		public void c() {
		}

		@Override
		public void d() {
			
		}

		@Override
		public void e() {
		}

		@Override
		public void f() {
		}
	}
	
	public interface OnSlidingLayerCloseListener {
		void onLayerClosed(c_2 layer);
	}
	
	public interface OnSlidingLayerOpenListener {
		void onLayerOpened(c_2 layer);
	}
}
