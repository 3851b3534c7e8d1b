// Stand-in for MPAndroidChart 2.2.x (not served by the registry), written from the app's callers: only the members the
// app calls, extends or overrides. It holds the data, computes bounds, maps values to pixels and calls the app's
// renderers, formatters and gesture listener; its own drawing is plain.
package com.github.mikephil.charting.buffer;

/** A float buffer filled from a data set (value coordinates), transformed to pixels by the renderer. */
public abstract class AbstractBuffer<T> {
    protected int index = 0;
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mFrom = 0;
    protected int mTo = 0;

    public AbstractBuffer(int size) {
        buffer = new float[size];
    }

    /** First entry index fed. */
    public void limitFrom(int from) {
        mFrom = Math.max(from, 0);
    }

    /** Entry index after the last one fed. */
    public void limitTo(int to) {
        mTo = Math.max(to, 0);
    }

    public void reset() {
        index = 0;
    }

    public int size() {
        return buffer.length;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public abstract void feed(T data);
}
