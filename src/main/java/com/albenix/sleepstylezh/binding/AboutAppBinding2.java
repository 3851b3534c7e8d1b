/*
 * Typed view binding for the view_about_app layout. It exposes the app-name text view and the
 * recycler view as fields, and its static inflate methods build an instance through the data
 * binding runtime.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstylezh.R;

public abstract class AboutAppBinding2 extends ViewDataBinding {

    public final TextView appNameView;
    public final RecyclerView recyclerView;

    protected AboutAppBinding2(Object bindingComponent, View root, int localFieldCount, TextView appNameView, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.appNameView = appNameView;
        this.recyclerView = recyclerView;
    }

    public static AboutAppBinding2 inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AboutAppBinding2 inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (AboutAppBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.view_about_app, null, false, bindingComponent);
    }
}
