/*
 * Abstract base that exposes a list view and a title text view as public final fields filled by
 * the protected constructor, into which subclasses map the layout's views. The static inflate
 * overloads build a binding from R.layout.view_legal with no parent, leaving attachment to the
 * caller.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public abstract class ViewLegalBinding extends ViewDataBinding {

    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView titleText;
    protected ViewLegalBinding(Object bindingComponent, View root, int localFieldCount, ListView detail_list, TextView detail_header) {
        super(bindingComponent, root, localFieldCount);
        this.listView = detail_list;
        this.titleText = detail_header;

    }
    @NonNull
    public static ViewLegalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_legal, null, false, component);
    }

}
