/*
 * Binds the options bar layout. Nine mapped slots supply the calendar, day, month, more-detail and
 * week buttons, the dummy layout, the FocusView and the radio group to OptionsBaseBinding, while
 * the RelativeLayout root stays here. Without variables or observed fields, a pass does work only
 * after invalidation, when it hands the FocusView and the more-detail button to
 * FocusViewHelper.setTarget.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.tutorial.FocusViewHelper;

public class SleepOptionsBinding extends com.albenix.sleepstylezh.binding.OptionsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by id; slot 0 holds the root and slot 1 the FocusView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dummy, 2);
        sViewsWithIds.put(R.id.rgroup_chart_options, 3);
        sViewsWithIds.put(R.id.btn_day, 4);
        sViewsWithIds.put(R.id.btn_week, 5);
        sViewsWithIds.put(R.id.btn_month, 6);
        sViewsWithIds.put(R.id.btn_calendar, 7);
        sViewsWithIds.put(R.id.btn_more_detail, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SleepOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SleepOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: calendar (slot 7), day (4), month (6), more
        // detail (8), week (5).
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.albenix.sleepstylezh.view.widget.FocusView) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            );
        this.focusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1, so the first executeBindings assigns the FocusView target.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block keeps an invalidateAll from another
            // thread from being dropped between the read and the reset.
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes from the initial -1 or from invalidateAll, so the target is assigned on
        // the first pass and on each full invalidation, not otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
                FocusViewHelper.setTarget(this.focusView, moreDetailButton);
        }
    }
}
