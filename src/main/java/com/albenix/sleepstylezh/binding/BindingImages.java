package com.albenix.sleepstylezh.binding;

import android.widget.ImageView;

import com.albenix.sleepstylezh.view.widget.CircleTransformation;

public class BindingImages {

	public static void loadImage(ImageView imageView, String url, boolean isCircleImage) {
		c.d.a.x requestBuilder = c.d.a.t.o(imageView.getContext())
				.j(url);
		// Both calls run only when the view already has a nonzero measured size.
		if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
			requestBuilder.c();
			requestBuilder.a();
		}
		// The circle transformation is added only when requested.
		if (isCircleImage)
			requestBuilder.h(new CircleTransformation());
		requestBuilder.e(imageView);
	}
}
