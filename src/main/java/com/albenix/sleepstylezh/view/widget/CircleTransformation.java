/*
 * Crops a bitmap to its centered square, then paints that square through a clamped shader as an
 * anti-aliased circle for Picasso, recycling both intermediate bitmaps it does not return.
 */
package com.albenix.sleepstylezh.view.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

	@Override
	public Bitmap transform(final Bitmap source) {
		final int size = Math.min(source.getWidth(), source.getHeight());

		// Offsets center the square: a 200x100 source gives size 100, x 50, y 0.
		final int x = (source.getWidth() - size) / 2;
		final int y = (source.getHeight() - size) / 2;

		final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		// createBitmap can return the source itself when the crop covers all of it, and recycling
		// it then would free the bitmap still drawn below.
		if (squared != source) {
			source.recycle();
		}

		final Bitmap bitmap = Bitmap.createBitmap(size, size, squared.getConfig());

		final Canvas canvas = new Canvas(bitmap);
		final Paint paint = new Paint();
		final BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		final float r = size / 2f;

		canvas.drawCircle(r, r, r, paint);

		squared.recycle();
		return bitmap;
	}

	@Override
	public String key() {
		return "circle";
	}
}
