/*
 * Binds a single SwitchCompat inside a LinearLayout. setOptions and setProvider each store their
 * argument, set a dirty bit and request a rebind. executeBindings then hands the ToggleListener to
 * CompoundButtonBindings.bind and sets the checked state from provider.isEnabled(). Only the
 * provider is observed, in local slot 0, so its property changes come in through onFieldChange
 * with bits of their own. The mask changes only under synchronized(this) and is copied and cleared
 * at the start of each bind.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public class ProviderOptionsBindingImpl extends com.albenix.sleepstylezh.binding.ProviderOptionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 is a new provider, 0x2 new options, 0x4 provider property id 8, and 0x8 full
     * invalidation. The mask is -1 until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final SwitchCompat toggle;

    public ProviderOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 2 views: index 0 is the root layout and index 1 the switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private  ProviderOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggle = (SwitchCompat) bindings[1];
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks that executeBindings tests (0xa and 0xd), so a full
                // invalidation rebinds both the listener and the checked state.
                this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProvider((com.albenix.sleepstylezh.stories.factory.ToggleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProvider(com.albenix.sleepstylezh.stories.factory.ToggleViewModel Provider, int fieldId) {
        // fieldId 0 (whole object) sets 0x1 and id 8 sets 0x4. Both fall only in the 0xd mask, so
        // either one refreshes the checked state but not the listener.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (42 == variableId) {
            setOptions((com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleListener) variable);
        }
        else if (54 == variableId) {
            setProvider((com.albenix.sleepstylezh.stories.factory.ToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptions(com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleListener options) {
        // options is not observed, so only another call to this setter rebinds the listener.
        this.options = options;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setProvider(com.albenix.sleepstylezh.stories.factory.ToggleViewModel provider) {
        // Points slot 0 at the new provider, so its changes reach onFieldChange.
        updateRegistration(0, provider);
        this.provider = provider;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean providerIsSupported = false;
        com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleListener options = this.options;
        com.albenix.sleepstylezh.stories.factory.ToggleViewModel provider = this.provider;
        // Example: after only setOptions the mask is 0x2, giving optionsDirty 0x2 and
        // providerDirty 0, so only the listener is rebound.
        long optionsDirty = 0xaL & dirtyFlags;
        long providerDirty = dirtyFlags & 0xdL;

        // A null provider leaves providerIsSupported false, so the switch is set unchecked.
        if (providerDirty != 0 && provider != null) {
            providerIsSupported = provider.isEnabled();
        }
        if (optionsDirty != 0) {
            com.albenix.sleepstylezh.bindings.CompoundButtonBindings.bind(this.toggle, options);
        }
        if (providerDirty != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, providerIsSupported);
        }
    }
}
