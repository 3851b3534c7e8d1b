/*
 * Abstract binding type for the provider options layout. inflate builds it from
 * R.layout.fragment_provider_options with the default binding component. Callers then supply a
 * ToggleListener, which is handed to the layout's switch, and a ToggleViewModel, whose enabled
 * state sets whether the switch is checked.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public abstract class ProviderOptionsBinding extends ViewDataBinding {
    public static ProviderOptionsBinding inflate(LayoutInflater inflater){
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProviderOptionsBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view. The cast depends on the layout's binding class extending this type.
        return (ProviderOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_provider_options, null, false, component);
    }

    public abstract void setOptions(com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleListener options);

    public abstract void setProvider(com.albenix.sleepstylezh.stories.factory.ToggleViewModel provider);

    /**
     * Stored by the subclass setters and read whenever the switch is rebound.
     */
    protected com.albenix.sleepstylezh.stories.dashboard.toggle.ToggleListener options;

    protected com.albenix.sleepstylezh.stories.factory.ToggleViewModel provider;

    protected ProviderOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
