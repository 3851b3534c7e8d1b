/*
 * Shared stateless helper that builds a StaticLayout over the whole text with the given alignment,
 * spacing and padding.
 */
package com.albenix.sleepstylezh.view.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Builds StaticLayouts for text drawn straight onto a canvas.
 */
public final class LayoutBuilder {
    public static final LayoutBuilder INSTANCE = new LayoutBuilder();

    private LayoutBuilder() {
    }

    public StaticLayout buildStaticLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
                                          float spacingAdd, float spacingMult, boolean includePad) {
        // A negative width is raised to 0 before it reaches the builder, so a width of -5 builds a
        // layout 0 pixels wide; the range always covers the full text from 0 to text.length().
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
                .setAlignment(alignment)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .build();
    }
}
