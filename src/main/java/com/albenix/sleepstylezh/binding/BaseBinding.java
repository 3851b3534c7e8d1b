/*
 * Empty abstract ViewDataBinding parent whose constructor only forwards the binding component,
 * root view and observed-field count.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
