/*
 * Binds the tutorial layout to a TutorialNavigator and a pager adapter. Each setter records a
 * dirty bit and requests a rebind. executeBindings then binds the adapter to the view pager and
 * builds click listeners from the navigator: tapping the skip text calls onSkipTutorial and
 * tapping the root layout calls onNextTutorial. Each click-listener object is created once and
 * re-pointed at each new navigator.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.stories.tutorial.TutorialNavigator;
import com.albenix.sleepstylezh.stories.tutorial.TutorialOverlayActivity;
import com.albenix.sleepstylezh.bindings.AdapterBindings;
import com.albenix.sleepstylezh.view.utils.NonSwipeableViewPager;

public class TutorialBinding extends TutorialBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // With a null id map, all three views are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    private final CoordinatorLayout rootLayout;
    // listeners
    private NextTutorialClickListener nextListener;
    private SkipTutorialClickListener skipListener;

    /**
     * Bit meanings: 0x1 is the action listener, 0x2 the controller, and 0x4 the full invalidate
     * set by invalidateAll. The masks 0x5 and 0x6 each combine one variable with that
     * full-invalidate bit.
     */
    private long mDirtyFlags = -1L;

    public TutorialBinding(DataBindingComponent bindingComponent, View root) {
        // 3 views: index 0 is the root layout, 1 the view pager and 2 the skip text, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (NonSwipeableViewPager) bindings[1]
            );
        this.skipButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is the action listener and 1 is the controller. Other ids return false to
        // say this binding does not hold them.
        if (23 == variableId) {
            setActionListener((TutorialNavigator) variable);
        }
        else if (1 == variableId) {
            setController((TutorialOverlayActivity.TutorialPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(TutorialOverlayActivity.TutorialPagerAdapter controller) {
        this.controller = controller;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setActionListener(TutorialNavigator actionListener) {
        this.actionListener = actionListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorialNavigator actionListener = this.actionListener;
        TutorialOverlayActivity.TutorialPagerAdapter controller = this.controller;
        com.albenix.sleepstylezh.binding.TutorialBinding.NextTutorialClickListener actionListenerOnNextTutorialAndroidViewViewOnClickListener = null;
        com.albenix.sleepstylezh.binding.TutorialBinding.SkipTutorialClickListener actionListenerOnSkipTutorialAndroidViewViewOnClickListener = null;

        // Example: setActionListener alone leaves 0x1. That hits 0x5, so both click listeners are
        // rebuilt and reattached, but misses 0x6, so the pager adapter is not bound again.
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener objects are created on first use and then reused, and bind only swaps
            // the navigator they call. With a null navigator both locals stay null, so the calls
            // below remove the earlier click handlers.
            if (actionListener != null) {
                // read actionListener::onNextTutorial
                actionListenerOnNextTutorialAndroidViewViewOnClickListener = (((nextListener == null) ? (nextListener = new com.albenix.sleepstylezh.binding.TutorialBinding.NextTutorialClickListener()) : nextListener)).bind(actionListener);
                // read actionListener::onSkipTutorial
                actionListenerOnSkipTutorialAndroidViewViewOnClickListener = (((skipListener == null) ? (skipListener = new com.albenix.sleepstylezh.binding.TutorialBinding.SkipTutorialClickListener()) : skipListener)).bind(actionListener);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.skipButton.setOnClickListener(actionListenerOnSkipTutorialAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(actionListenerOnNextTutorialAndroidViewViewOnClickListener);
        }
        // Runs for a new controller or a full invalidate. A null controller is passed to
        // AdapterBindings.bind unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            AdapterBindings.bind(this.viewPager, controller);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Click adapter that calls onNextTutorial on whichever navigator was bound last.
     */
    public static class NextTutorialClickListener implements View.OnClickListener {
        private TutorialNavigator listener;

        public NextTutorialClickListener bind(TutorialNavigator listener) {
            this.listener = listener;
            // Returning null for a null navigator lets executeBindings pass the result straight to
            // setOnClickListener, which clears the handler. So when attached that way, onClick
            // always has a navigator.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onNextTutorial(view);
        }
    }
    /**
     * Same pattern for the skip text, calling onSkipTutorial on the last bound navigator.
     */
    public static class SkipTutorialClickListener implements View.OnClickListener {
        private TutorialNavigator listener;

        public SkipTutorialClickListener bind(TutorialNavigator listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onSkipTutorial(view);
        }
    }

}
