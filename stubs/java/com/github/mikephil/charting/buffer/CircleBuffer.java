// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Two floats (x-index, value) per entry, from limitFrom up to the animated part of limitTo. */
public class CircleBuffer extends AbstractBuffer<ILineDataSet> {

    public CircleBuffer(int size) {
        super(size);
    }

    @Override
    public void feed(ILineDataSet data) {
        int end = (int) Math.ceil((mTo - mFrom) * phaseX + mFrom);
        end = Math.min(end, data.getEntryCount());
        for (int i = mFrom; i < end && index + 1 < buffer.length; i++) {
            Entry e = data.getEntryForIndex(i);
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getVal() * phaseY;
        }
        reset();
    }
}
