/*
 * Draws x-axis labels for an MPAndroidChart chart as centered StaticLayouts, one per x index, with
 * an optional rounded box behind highlighted ones. drawLabels walks the visible index range. For
 * each index it asks the AxisLabelProvider taken in setData for text and highlight state, and asks
 * the ChartInteraction whether the index is selected. drawLabelLayout sizes and caches a layout
 * per index, and drawLabel positions and paints it. setData and setTextSize supply the state this
 * drawing path reads, and selected indices use the blue text and box paints built in the
 * constructor.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;

import com.albenix.sleepstylezh.view.utils.LayoutBuilder;

public class AxisLabelRenderer extends com.github.mikephil.charting.renderer.XAxisRenderer {

    /**
     * Base text paint taking the axis typeface, color and size; measurePaint and
     * highlightTextPaint start as copies of it.
     */
    private final TextPaint labelPaint;
    private final int top;
    private final int height;
    private final ChartBounds style;
    private final ChartColors colors;
    /**
     * Layouts keyed by x index, reused while their width matches and emptied by setData so new
     * label text is picked up.
     */
    private final SparseArray<StaticLayout> layoutCache = new SparseArray<>();
    /**
     * Pixel width of one x unit, refreshed at the start of every drawLabels pass.
     */
    private float unitWidth;
    private int labelOffset;
    private int labelSize;
    private TextPaint measurePaint;
    /**
     * Fraction of one unit taken off each label's width as a gap between neighbors.
     */
    private float spacingRatio;
    private TextPaint highlightTextPaint;
    private TextPaint currentTextPaint;
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private AxisLabelProvider labels;
    private ChartInteraction data;
    private Paint currentPaint;
    /**
     * Line height at labelSize, counted once per header line when centering vertically.
     */
    private float labelHeight;
    private final Paint normalBoxPaint;
    private final Paint highlightBoxPaint;

    public AxisLabelRenderer(com.github.mikephil.charting.utils.ViewPortHandler transformer,
                             com.github.mikephil.charting.components.XAxis xAxis,
                             com.github.mikephil.charting.utils.Transformer trans,
                             LabelConfig labelConfig) {
        super(transformer, xAxis, trans);
        this.style = labelConfig.bounds;
        this.colors = labelConfig.colors;
        this.spacingRatio = labelConfig.spacingRatio;
        this.height = (labelConfig.height);
        this.top = (labelConfig.top);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(mXAxis.getTypeface());
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextSize(mXAxis.getTextSize());

        measurePaint = new TextPaint(labelPaint);

        highlightTextPaint = new TextPaint(labelPaint);
        highlightTextPaint.setColor(colors.blue);

        normalBoxPaint = style.getPaint();

        // Copy, so recoloring it leaves the style's paint unchanged.
        highlightBoxPaint = new Paint(normalBoxPaint);
        highlightBoxPaint.setColor(colors.blue);
    }

    /**
     * Draws the provider's span range [start, end) at labelSize pixels (AbsoluteSizeSpan with dip
     * false); a null range leaves the whole label at the paint's size. The range must lie inside
     * the label or setSpan throws.
     */
    private Spannable buildSpannable(String groupLabel) {
        Spannable spannable = new SpannableString(groupLabel);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(labelSize, false);
        int[] range = labels.getSpanRange();
        if (range != null) {
            spannable.setSpan(sizeSpan, range[0], range[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * Maps x values 0 and 1 to pixels and returns the distance truncated to int, e.g. 100.0 and
     * 140.7 give 40; it follows the current zoom.
     */
    private int measureUnitWidth(com.github.mikephil.charting.utils.Transformer transformer) {
        float[] left = {0, 0};
        float[] right = {1, 0};
        transformer.pointValuesToPixel(left);
        transformer.pointValuesToPixel(right);
        return (int) (right[0] - left[0]);
    }

    @Override
    protected void drawLabels(Canvas canvas, float fixedPosition, PointF pointF) {

        float textAngleDeg = mXAxis.getLabelRotationAngle();
        unitWidth = measureUnitWidth(mTrans);

        float[] position = new float[]{0, 0};

        Math.ceil((mMinX + mMaxX) / 2.0f);

        // labelOffset extends the loop past both ends, and when it is positive the mViewPortHandler.isInBoundsX check is
        // bypassed.
        for (int i = mMinX - labelOffset; i <= mMaxX + labelOffset; i++) {

            // pointValuesToPixel overwrites the array in place, so x is reset to the value before
            // each conversion.
            position[0] = i;

            mTrans.pointValuesToPixel(position);

            if (labelOffset > 0 || mViewPortHandler.isInBoundsX(position[0])) {

                String label = null;

                // With no data set the label stays null and the index is skipped, so neither data
                // nor labels is dereferenced before setData.
                if (data != null) {
                    label = labels.getLabel(i);
                }

                if (label == null) {
                    continue;
                }

                // The last label moves left by half its width when it is wider than twice the
                // right offset and would pass the chart's right edge; index 0 moves right by half
                // its width.
                if (this.mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i == this.mXAxis.getValues().size() - 1 && this.mXAxis.getValues().size() > 1) { // if last entry

                        float width = com.github.mikephil.charting.utils.Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && position[0] + width > mViewPortHandler.getChartWidth()) {
                            position[0] -= width / 2;
                        }
                    } else if (i == 0) { // if first entry

                        float width = com.github.mikephil.charting.utils.Utils.calcTextWidth(mAxisLabelPaint, label);
                        position[0] += width / 2;

                    }
                }

                boolean highlight;

                highlight = labels.isHighlighted(i);

                // Selection picks the blue text and box color; highlight decides whether any box
                // is drawn.
                boolean isSelected = data.isValidIndex(i) && data.isHighlightable();

                drawLabelLayout(canvas, label, i, position[0], fixedPosition, pointF, textAngleDeg, highlight, isSelected);

            }
        }
    }

    protected void drawLabelLayout(Canvas c, String text, int i, float x, float y, PointF anchor, float angleDegrees, boolean highlight, boolean isSelected) {

        int groupSize = labels.getGroupSize(i);
        // Group width minus one gap, e.g. unitWidth 40, groupSize 7, spacingRatio 0.2 give 280 - 8
        // = 272 px.
        float width = Math.abs(unitWidth * groupSize - spacingRatio * unitWidth);

        currentTextPaint = isSelected ? highlightTextPaint : labelPaint;

        StaticLayout staticLayout = layoutCache.get(i);

        // Rebuilt on any width change, such as a zoom that alters unitWidth.
        if (staticLayout == null || Math.abs(staticLayout.getWidth() - width) > 0) {
            staticLayout = LayoutBuilder.INSTANCE.buildStaticLayout(buildSpannable(text),
                    new TextPaint(currentTextPaint), Math.round(width), Layout.Alignment.ALIGN_CENTER, 0, 1, false);
            layoutCache.put(i, staticLayout);
        }
        // A cached layout keeps the paint it was built with, so the current paint is copied in on
        // every draw; without this a change of selection would not recolor it.
        staticLayout.getPaint().set(currentTextPaint);

        drawLabel(c, staticLayout, x, y, currentTextPaint, anchor, angleDegrees, highlight, isSelected);

    }

    public void drawLabel(Canvas c, StaticLayout staticLayout, float x, float y, TextPaint textPaint, PointF anchor, float angleDegrees, boolean highlight, boolean isSelected) {

        textPaint.getFontMetrics(fontMetrics);
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);

        float width = staticLayout.getWidth();

        float height = this.height;
        // Centers groupCount text lines plus headerCount header lines, e.g. height 100, one 30 px
        // line and one 20 px header give 50 - 25 = 25.
        float dy = ((height / 2f) - (labels.getGroupCount() * fontHeight + labels.getHeaderCount() * labelHeight) / 2f);
        // Shifts left by half of one unit minus the gap, e.g. ratio 0.2 and unit 40 give -16.
        float dx = -((1 - spacingRatio) * unitWidth) / 2f;
        float topOffset = top + 0f;
        Paint.Align oldAlign = textPaint.getTextAlign();
        // The shared paint is set to LEFT only for this draw and restored at the end.
        textPaint.setTextAlign(Paint.Align.LEFT);

        if (angleDegrees != 0) {

            throw new UnsupportedOperationException("Angled labels not implemented. See superclass for possible implementation.");

        } else {

            c.save();

            c.translate(dx + x, topOffset + y + dy);

            if (isSelected) {
                currentPaint = highlightBoxPaint;
            } else {
                currentPaint = normalBoxPaint;
            }

            if (highlight) {
                // Subtracting dy undoes the centering, so the box spans the full configured height
                // from top, padded by the style's four insets and rounded by its radius.
                c.drawRoundRect(
                        (new RectF(-style.getLeft(), -style.getTop() - dy, width + style.getRight(), height + style.getBottom() - dy)),
                        style.getRadius(),
                        style.getRadius(),
                        currentPaint
                );
            }

            staticLayout.draw(c);

            c.restore();

        }
        textPaint.setTextAlign(oldAlign);
    }

    /**
     * Takes dp and converts to whole pixels; until this runs, labelSize and labelHeight are 0.
     */
    public void setTextSize(float textSize) {

        this.labelSize = (int) com.github.mikephil.charting.utils.Utils.convertDpToPixel(textSize);
        measurePaint.setTextSize(labelSize);

        labelHeight = measurePaint.getFontMetrics().descent - measurePaint.getFontMetrics().ascent;
    }

    /**
     * With 0, only indices whose pixel x lies inside the viewport are drawn.
     */
    public void setLabelOffset(int offset) {
        labelOffset = offset;
    }

    /**
     * Takes the label provider from selectionManager.getRenderer(), and clears the cache so every
     * layout is rebuilt with the new labels.
     */
    public void setData(ChartInteraction selectionManager) {
        data = selectionManager;
        labels = data.getRenderer();
        layoutCache.clear();
    }
}
