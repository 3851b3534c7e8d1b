/*
 * Binds a layout whose root LinearLayout holds a title, a progress bar and a web view, and hands
 * those views to its parent class. It sets no data on any view. invalidateAll marks one dirty bit
 * and asks for a rebind, and executeBindings only clears that bit. So hasPendingBindings stays
 * true from construction until the first binding pass has run.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public class AboutsTermsTitledWebBinding extends FragmentAboutsPrivacyPolicyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the three
     * ids take slots 1 to 3 and the public constructor requests 4 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abouts_tc_title, 1);
        sViewsWithIds.put(R.id.abouts_tc_progress_bar, 2);
        sViewsWithIds.put(R.id.abouts_terms_and_conditions_web_view, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Dirty Flag
    private long mDirtyFlags = -1;

    public AboutsTermsTitledWebBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutsTermsTitledWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.webkit.WebView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
