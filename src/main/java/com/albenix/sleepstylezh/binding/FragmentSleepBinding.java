/*
 * Binds the sleep fragment layout. The constructor maps twenty view slots from the root, passes
 * the named widgets to SleepFragmentBinding, and keeps the root, the options container and an
 * included SleepLayersBinding. With no variables of its own, each pass only clears its dirty flag
 * and runs the included binding. invalidateAll and hasPendingBindings likewise cascade to that
 * child, so the child rebinds whenever the parent is invalidated.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public class FragmentSleepBinding extends com.albenix.sleepstylezh.binding.SleepFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots cover the highest mapped index, 19, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The layout view_sleep_drawers is included inside slot 1, the options container, and its
        // binding lands in slot 2 of the mapped array.
        sIncludes.setIncludes(
            1, new String[] { "view_sleep_drawers"},
            new int[] { 2},
            new int[] { R.layout.view_sleep_drawers});
        // Views that carry an id are found by id and placed in the listed slot; slots 0 to 2 are
        // filled by the root, the container and the include instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgroup_chart_options, 3);
        sViewsWithIds.put(R.id.btn_day, 4);
        sViewsWithIds.put(R.id.btn_week, 5);
        sViewsWithIds.put(R.id.btn_month, 6);
        sViewsWithIds.put(R.id.btn_calendar, 7);
        sViewsWithIds.put(R.id.btn_more_detail, 8);
        sViewsWithIds.put(R.id.chart_container_ll, 9);
        sViewsWithIds.put(R.id.sleep_fragment_demo_tv, 10);
        sViewsWithIds.put(R.id.avg_line_leak, 11);
        sViewsWithIds.put(R.id.avg_line_ahi, 12);
        sViewsWithIds.put(R.id.no_data, 13);
        sViewsWithIds.put(R.id.sleep_first_night_iv_guideline, 14);
        sViewsWithIds.put(R.id.sleep_first_night_iv, 15);
        sViewsWithIds.put(R.id.sleep_first_night_tv_guideline, 16);
        sViewsWithIds.put(R.id.sleep_first_night_title_tv, 17);
        sViewsWithIds.put(R.id.sleep_first_night_content_tv, 18);
        sViewsWithIds.put(R.id.sleep_fragment_bottom_year_tv, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout chartContainer;
    @NonNull
    private final android.widget.LinearLayout optionsContainer;
    @Nullable
    private final SleepLayersBinding drawersBinding;
    private long mDirtyFlags = -1L;

    public FragmentSleepBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSleepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot indices are ordered to match the superclass parameter list,
        // e.g. bindings[12] (avg_line_ahi) goes first and bindings[11] (avg_line_leak) second.
        super(bindingComponent, root, 0
            , (com.albenix.sleepstylezh.view.widget.AverageLineView) bindings[12]
            , (com.albenix.sleepstylezh.view.widget.AverageLineView) bindings[11]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (com.albenix.sleepstylezh.view.widget.AutoFitTextView) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (com.albenix.sleepstylezh.view.widget.AutoFitTextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            );
        this.chartContainer = (android.widget.LinearLayout) bindings[0];
        this.chartContainer.setTag(null);
        this.optionsContainer = (android.widget.LinearLayout) bindings[1];
        this.optionsContainer.setTag(null);
        this.drawersBinding = (SleepLayersBinding) bindings[2];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.drawersBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child here makes a full rebind of this layout also refresh the included
        // drawers layout.
        drawersBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, so callers waiting
        // on hasPendingBindings also wait for the child.
        if (drawersBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no variables of its own, a pass only forwards to the included binding and runs
        // whatever work it has pending.
        ViewDataBinding.executeBindingsOn(drawersBinding);
    }
}
