// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What the renderers read from a data set. */
public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    int getEntryCount();

    T getEntryForXIndex(int xIndex);

    T getEntryForXIndex(int xIndex, DataSet.Rounding rounding);

    T getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getValueTextColor();

    Typeface getValueTypeface();

    float getValueTextSize();

    boolean isDrawValuesEnabled();

    boolean isVisible();
}
