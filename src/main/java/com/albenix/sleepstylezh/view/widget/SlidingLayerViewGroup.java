/*
 * A LinearLayout that tracks its SlidingLayer children and closes the others when one opens. As
 * each such child is added, it gets its own interaction listener and joins a list. When a layer
 * finishes opening, every other tracked layer is closed with animation before the open callback
 * fires. Close events go straight to the close listener. Removed children lose their listener and
 * leave the list.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.wunderlist.slidinglayer.SlidingLayer;

public class SlidingLayerViewGroup extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
	/**
	 * Holds SlidingLayer children in order of addition; other child views are never tracked.
	 */
	private final List<SlidingLayer> layers = new ArrayList<>();
	private OnSlidingLayerCloseListener closeListener;
	private OnSlidingLayerOpenListener openListener;

	public SlidingLayerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Registered in the constructor, before inflation adds children, so layers declared in XML
		// are tracked too.
		registerHierarchyListener();
	}

	private void registerHierarchyListener() {
		setOnHierarchyChangeListener(this);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (child instanceof SlidingLayer) {
			SlidingLayer layer = (SlidingLayer) child;
			layer.setOnInteractListener(new LayerInteractListener(layer));
			layers.add(layer);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof SlidingLayer) {
			SlidingLayer layer = (SlidingLayer) child;
			// Clearing the listener and dropping the layer keeps removed children out of the loop
			// in onOpened().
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
	 * Holds the one layer it was created for. onOpened() compares against it by reference to skip that
	 * layer.
	 */
	class LayerInteractListener implements SlidingLayer.OnInteractListener {
		SlidingLayer layer;

		public LayerInteractListener(SlidingLayer layer) {
			this.layer = layer;
		}

		@Override
		public void onClosed() {
			if (closeListener != null) {
				closeListener.onLayerClosed(layer);
			}
		}

		@Override
		public void onOpened() {
			// only one layer stays open at a time
			for (SlidingLayer other : layers) {
				// Reference comparison skips the layer that just opened, so only the others are
				// asked to close.
				if (layer != other)
					other.closeLayer(true);
			}
			// Either listener may be null, meaning no callback; the open listener runs only after
			// the other layers were asked to close.
			if (openListener != null) {
				openListener.onLayerOpened(layer);
			}
		}

		@Override
		public void onOpen() {
		}

		@Override
		public void onShowPreview() {
			
		}

		@Override
		public void onClose() {
		}

		@Override
		public void onPreviewShowed() {
		}
	}
	
	public interface OnSlidingLayerCloseListener {
		void onLayerClosed(SlidingLayer layer);
	}
	
	public interface OnSlidingLayerOpenListener {
		void onLayerOpened(SlidingLayer layer);
	}
}
