/*
 * Observable state for the toggle layout. enabled drives both isEnabled() and the visibility,
 * which is VISIBLE when true and GONE when false.
 */
package com.albenix.sleepstylezh.stories.factory;

import android.view.View;

import androidx.databinding.BaseObservable;

public class ToggleViewModel extends BaseObservable {

  boolean enabled;

  public int getVisibility() {
    return enabled ? View.VISIBLE : View.GONE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyPropertyChanged(8);
    notifyPropertyChanged(10);
  }
}
