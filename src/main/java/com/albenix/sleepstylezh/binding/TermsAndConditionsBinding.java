/*
 * Binding for the terms-and-conditions layout, which has no variables. The constructor maps the
 * root and four views found by id, passes those four views to the superclass and requests one
 * pass. executeBindings only clears the dirty flag.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public class TermsAndConditionsBinding extends TermsAndConditionsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The progress bar, web view and accept and decline buttons are found by id at indices 1
        // to 4. The tagged root takes index 0, which gives the array size of 5 used below.
        sViewsWithIds.put(R.id.abouts_tc_progress_bar, 1);
        sViewsWithIds.put(R.id.abouts_terms_and_conditions_web_view, 2);
        sViewsWithIds.put(R.id.terms_and_conditions_accept_button, 3);
        sViewsWithIds.put(R.id.terms_and_conditions_decline_button, 4);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (WebView) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with a single bit. hasPendingBindings reports true only
            // until executeBindings resets the flag to zero.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
