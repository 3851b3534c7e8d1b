/*
 * Abstract binding base for a detail layout rooted at a LinearLayout. The subclass constructor
 * supplies the root, and the base keeps a ToggleViewModel item and a DetailHeader listener for
 * subclasses, which implement both setters.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;

public abstract class MoreDetailBaseBinding extends ViewDataBinding   {

    // bindings
    public final LinearLayout rootLayout;
    // values
    protected ToggleViewModel item;
    // listeners
    protected DetailHeader listener;

    protected MoreDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = linearLayout;
    }

    public abstract void setItem(ToggleViewModel item);

    public abstract void setListener(DetailHeader listener);
}
