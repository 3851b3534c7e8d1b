// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four floats per bar (left, top, right, bottom); a bar is centred on its x-index. */
public class BarBuffer extends AbstractBuffer<IBarDataSet> {
    protected float mBarSpace = 0f;
    protected int mDataSetIndex = 0;
    protected boolean mInverted = false;

    public BarBuffer(int size) {
        super(size);
    }

    public void setBarSpace(float barSpace) {
        mBarSpace = barSpace;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    @Override
    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        count = Math.min(count, buffer.length / 4);
        float half = (1f - mBarSpace) / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            // The bar sits at the entry's x-index alone, and the index from setDataSet is ignored.
            // MPAndroidChart instead shifts each bar by its data set index and the group space, so
            // that grouped sets stand side by side.
            float x = e.getXIndex();
            float y = e.getVal();
            float top = (mInverted ? Math.min(y, 0) : Math.max(y, 0)) * phaseY;
            float bottom = (mInverted ? Math.max(y, 0) : Math.min(y, 0)) * phaseY;
            buffer[index++] = x - half;
            buffer[index++] = top;
            buffer[index++] = x + half;
            buffer[index++] = bottom;
        }
        reset();
    }
}
