// Stand-in for the SlidingLayer library (com.wunderlist:slidinglayer, not served by the registry), written from the
// app's callers: a layer (FrameLayout) that is opened or closed and tells its listener; it does not slide or animate.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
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
        if (mOpened) return;
        if (mListener != null) mListener.onOpen();
        mOpened = true;
        if (mListener != null) mListener.onOpened();
    }

    /** Closes the layer; a closed layer stays as it is. */
    public void closeLayer(boolean smoothAnimation) {
        if (!mOpened) return;
        if (mListener != null) mListener.onClose();
        mOpened = false;
        if (mListener != null) mListener.onClosed();
    }
}
