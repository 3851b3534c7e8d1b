/*
 * Abstract binding base for the tutorial screen. It exposes the skip TextView and the
 * NonSwipeableViewPager and keeps the pager adapter and TutorialNavigator for subclasses. Its
 * inflate methods build the concrete binding from R.layout.activity_tutorial, and subclasses
 * implement both setters.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.tutorial.TutorialNavigator;
import com.albenix.sleepstylezh.stories.tutorial.TutorialOverlayActivity;
import com.albenix.sleepstylezh.view.utils.NonSwipeableViewPager;

public abstract class TutorialBaseBinding extends ViewDataBinding  {

    // bindings
    public final TextView skipButton;
    public final NonSwipeableViewPager viewPager;
    // values
    protected TutorialOverlayActivity.TutorialPagerAdapter controller;
    // listeners
    protected TutorialNavigator actionListener;

    protected TutorialBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView, NonSwipeableViewPager nonSwipeableViewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.skipButton = textView;
        this.viewPager = nonSwipeableViewPager;
    }

    /**
     * Delegates to the deprecated overload with the default binding component. The layout is
     * inflated with no parent and left unattached, so the caller adds getRoot() itself.
     */
    public static TutorialBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TutorialBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TutorialBaseBinding) inflateInternal(inflater, R.layout.activity_tutorial, null, false, bindingComponent);
    }

    public abstract void setController(TutorialOverlayActivity.TutorialPagerAdapter controller);

    public abstract void setActionListener(TutorialNavigator actionListener);
}
