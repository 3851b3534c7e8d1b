/*
 * Loads an image URL into an ImageView with Picasso, optionally cropped to a circle.
 */
package com.albenix.sleepstylezh.binding;

import android.widget.ImageView;

import com.albenix.sleepstylezh.view.widget.CircleTransformation;

public class BindingImages {

	public static void loadImage(ImageView imageView, String url, boolean isCircleImage) {
		com.squareup.picasso.RequestCreator requestBuilder = com.squareup.picasso.Picasso.with(imageView.getContext())
				.load(url);
		// Fit and centerCrop apply only once layout has given the view a non-zero size; centerCrop
		// depends on the target size that fit supplies.
		if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
			requestBuilder.fit();
			requestBuilder.centerCrop();
		}
		if (isCircleImage)
			requestBuilder.transform(new CircleTransformation());
		requestBuilder.into(imageView);
	}
}
