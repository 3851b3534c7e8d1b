/*
 * Builds a PrivacyComponent whose inject call gives a PrivacyFragment a new
 * NoResponseDialogFactory through PrivacyInjector. setHost must receive a non-null AppComponent
 * before build, or build throws IllegalStateException.
 */
package com.albenix.sleepstylezh.stories.about;

import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;

public final class DaggerPrivacyComponent implements PrivacyComponent {
  public static Builder builder() {
    return new Builder();
  }

  private PrivacyFragment injectPrivacy(PrivacyFragment instance) {
    // Inject must run before the fragment's first failed page load, because its retry dialog is
    // shown through this field.
    PrivacyInjector.setInjector(instance, new NoResponseDialogFactory());
    return instance;
  }

  @Override
  public void inject(PrivacyFragment target) {
    injectPrivacy(target);
  }

  private DaggerPrivacyComponent(Builder builder) {

  }

  public static final class Builder {
    private AppComponent host;

    public PrivacyComponent build() {
      if (host == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrivacyComponent(this);
    }

    public Builder setHost(AppComponent host) {
      dagger.internal.Preconditions.checkNotNull(host);
      this.host = host;
      return this;
    }

    private Builder() {
    }
  }
}
