/*
 * TextView that recomputes its text size after every layout and every text change. fit starts from
 * the size captured at construction and steps down one pixel at a time until the widest line of
 * the text fits the width inside the compound padding, or the size is no longer above half the
 * starting size. Since each fit restarts from the starting size, shorter text grows back again.
 */
package com.albenix.sleepstylezh.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shrinks its text size (down to half the size set in the layout) until each line of the text
 * fits the view's width.
 */
public class AutoFitTextView extends AppCompatTextView {

    /**
     * Captured once from the layout's text size after the super constructor; later setTextSize
     * calls from this class never change it, so it stays the upper bound.
     */
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets its text before this field is assigned, so the first
        // onTextChanged sees 0 and must skip fitting.
        if (maxTextSize > 0) {
            fit(getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
    }

    /**
     * A width of 0 or less, as before the first layout, leaves the size unchanged.
     */
    private void fit(int available) {
        if (available <= 0) {
            return;
        }
        // Measuring on a copy keeps the trial sizes off the view's own paint until the final size
        // is chosen.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 2;
        paint.setTextSize(size);
        // Worked case: a start of 40 px gives a lower bound of 20, so at most 20 steps; with a
        // start of 41 the bound is 20.5 and the loop can stop at 20.
        while (size > min && widestLine(paint) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Setting the same size again would request another layout and call fit again, so an
        // unchanged size is skipped to let the layout settle.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float widestLine(Paint paint) {
        float widest = 0;
        // Only explicit line breaks split the text; each piece is measured as one line, so a long
        // unbroken line alone decides the size.
        for (String line : getText().toString().split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
