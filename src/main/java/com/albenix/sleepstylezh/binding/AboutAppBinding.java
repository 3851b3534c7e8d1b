/*
 * Abstract binding for the list row layout item_about_app, carrying a LinkItem and a
 * LinkClickListener that subclasses apply through the two abstract setters. The static inflate
 * methods build an instance from a LayoutInflater.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.about.LinkClickListener;
import com.albenix.sleepstylezh.stories.about.LinkItem;

public abstract class AboutAppBinding extends ViewDataBinding {
  protected LinkItem mAboutItem;

  protected LinkClickListener mAboutFooter;

  protected AboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAboutItem(@Nullable LinkItem aboutItem);

  public abstract void setAboutFooter(@Nullable LinkClickListener aboutFooter);

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so a caller that has none can still inflate
    // the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // view to a container itself.
    return (AboutAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_about_app, null, false, component);
  }
}
