// Stand-in for the SlidingLayer library (com.wunderlist:slidinglayer, not served by the registry), written from the
// app's callers: a layer (FrameLayout) that is opened or closed and tells its listener. Closed, it is only as tall as
// its handle (the first row of the column it holds) and clips the rest; opened, it shows the whole column. It does not
// animate.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    /** Callbacks around opening and closing the layer. */
    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private boolean mOpened = false;
    private OnInteractListener mListener;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closed, the layer keeps only its handle row on screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The library scrolls a closed layer off screen at full size; this stub shrinks the
        // measured height instead.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View column = getChildCount() > 0 ? getChildAt(0) : null;
        if (!mOpened && column instanceof ViewGroup && ((ViewGroup) column).getChildCount() > 0) {
            View handle = ((ViewGroup) column).getChildAt(0);
            setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + column.getPaddingTop() + handle.getMeasuredHeight());
        }
    }

    public void setOnInteractListener(OnInteractListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public boolean isClosed() {
        return !mOpened;
    }

    /** Opens the layer; an open layer stays as it is. */
    public void openLayer(boolean smoothAnimation) {
        // smoothAnimation is ignored: unlike the library, nothing animates and onOpened follows
        // onOpen at once; closeLayer does likewise.
        if (mOpened) return;
        if (mListener != null) mListener.onOpen();
        mOpened = true;
        requestLayout();
        if (mListener != null) mListener.onOpened();
    }

    /** Closes the layer; a closed layer stays as it is. */
    public void closeLayer(boolean smoothAnimation) {
        if (!mOpened) return;
        if (mListener != null) mListener.onClose();
        mOpened = false;
        requestLayout();
        if (mListener != null) mListener.onClosed();
    }
}
