/*
 * ButterKnife binding for NavigatorActivity: the constructor finds the back button in the source
 * view and assigns it to the activity. unbind clears that field, and it may be called only once.
 */
package com.albenix.sleepstylezh.stories.base;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class NavigatorActivity_ViewBinding implements Unbinder {
    private NavigatorActivity target;

    public NavigatorActivity_ViewBinding(NavigatorActivity target, View source) {
        this.target = target;

        // Throws if action_back is missing or is not an ImageButton.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'backButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        NavigatorActivity target = this.target;
        // Because target is nulled on the next line, a second unbind call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
    }
}
