// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Entries kept sorted by x-index, with their value extremes. */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    /** Which neighbour getEntryForXIndex returns when no entry sits exactly at the asked x-index. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST,
    }

    protected List<T> mYVals;
    protected float mYMax = 0f;
    protected float mYMin = 0f;

    public DataSet(List<T> yVals, String label) {
        super(label);
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        calcMinMax(0, mYVals.size());
    }

    /**
     * This stub ignores start and end and scans every entry, NaN values included, while the
     * library scans only that index range and skips NaN values.
     */
    public void calcMinMax(int start, int end) {
        if (mYVals.isEmpty()) {
            mYMin = 0f;
            mYMax = 0f;
            return;
        }
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            mYMin = Math.min(mYMin, e.getVal());
            mYMax = Math.max(mYMax, e.getVal());
        }
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        return getEntryForXIndex(xIndex, Rounding.CLOSEST);
    }

    /** Binary search on the x-index; without an exact hit, the neighbour the rounding asks for. */
    @Override
    public T getEntryForXIndex(int xIndex, Rounding rounding) {
        if (mYVals.isEmpty()) return null;
        int low = 0;
        int high = mYVals.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int x = mYVals.get(mid).getXIndex();
            if (x == xIndex) return mYVals.get(mid);
            if (x < xIndex) low = mid + 1; else high = mid - 1;
        }
        // now high < low: mYVals[high] is below xIndex, mYVals[low] above it
        int below = Math.max(high, 0);
        int above = Math.min(low, mYVals.size() - 1);
        switch (rounding) {
            case UP:
                return mYVals.get(low <= mYVals.size() - 1 ? low : mYVals.size() - 1);
            case DOWN:
                return mYVals.get(high >= 0 ? high : 0);
            default:
                int dBelow = Math.abs(xIndex - mYVals.get(below).getXIndex());
                int dAbove = Math.abs(mYVals.get(above).getXIndex() - xIndex);
                return mYVals.get(dBelow <= dAbove ? below : above);
        }
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mYVals.indexOf(e);
    }

    public void addEntry(T e) {
        mYVals.add(e);
        calcMinMax(0, mYVals.size());
    }

    /** Inserts the entry at the place its x-index sorts to. */
    public void addEntryOrdered(T e) {
        int i = mYVals.size();
        while (i > 0 && mYVals.get(i - 1).getXIndex() > e.getXIndex()) i--;
        mYVals.add(i, e);
        calcMinMax(0, mYVals.size());
    }

    public boolean removeEntry(Entry e) {
        boolean removed = mYVals.remove(e);
        if (removed) calcMinMax(0, mYVals.size());
        return removed;
    }
}
