/*
 * Builds a component that accepts a SmartTalkComService. Its builder demands an AppComponent
 * before build succeeds, yet neither the constructor nor accept reads that value, and accept
 * leaves the service unchanged.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.sleepstylezh.stories.base.AppComponent;

import dagger.internal.Preconditions;

public final class SmartTalkServiceComponent implements ComServiceListener {
  public static SmartTalkServiceComponentBuilder builder() {
    return new SmartTalkServiceComponentBuilder();
  }

  private SmartTalkServiceComponent(SmartTalkServiceComponentBuilder builder) {
  }

  @Override
  public void accept(SmartTalkComService service) {
  }

  public static final class SmartTalkServiceComponentBuilder {
    private AppComponent appComponent;

    public ComServiceListener build() {
      // An unset AppComponent throws IllegalStateException. Setting null fails earlier in
      // appComponent.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SmartTalkServiceComponent(this);
    }

    public SmartTalkServiceComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private SmartTalkServiceComponentBuilder() {
    }
  }
}
