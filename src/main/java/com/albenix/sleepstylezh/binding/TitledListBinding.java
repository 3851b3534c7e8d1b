/*
 * Binds a layout with a root LinearLayout, a title text view and a list view, and passes the list
 * and title to ViewLegalBinding. It binds no data. One dirty bit is set by invalidateAll and
 * cleared by executeBindings, both under a lock on this instance, and hasPendingBindings reports
 * whether it is still set.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public class TitledListBinding extends ViewLegalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and list take slots 1 and 2 after the root in slot 0, hence three slots in the
     * mapBindings call.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Dirty Flag
    private long mDirtyFlags = -1;

    public TitledListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitledListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The list comes before the title to match
        // the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ListView) bindings[2]
                , (android.widget.TextView) bindings[1]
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
