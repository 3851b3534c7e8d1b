// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** The x axis: its labels (the x values of the data) and where they are drawn. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected List<String> mValues = new ArrayList<>();
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    /** Every mAxisLabelModulus-th label is drawn. */
    public int mAxisLabelModulus = 1;
    protected float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    protected XAxisValueFormatter mXAxisValueFormatter = new XAxisValueFormatter() {
        @Override
        public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
            return original;
        }
    };

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setValues(List<String> values) {
        mValues = values;
    }

    public List<String> getValues() {
        return mValues;
    }

    public XAxisValueFormatter getValueFormatter() {
        return mXAxisValueFormatter;
    }
}
