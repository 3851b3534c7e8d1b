/*
 * Builds an HtmlComponent whose inject call gives an HtmlFragment a new NoResponseDialogFactory
 * through HtmlInjector. setHost must receive a non-null AppComponent before build, or build throws
 * IllegalStateException.
 */
package com.albenix.sleepstylezh.stories.about;

import com.albenix.sleepstylezh.stories.base.AppComponent;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;

public final class DaggerHtmlComponent implements HtmlComponent {
  public static Builder builder() {
    return new Builder();
  }

  private HtmlFragment injectHtml(HtmlFragment instance) {
    // Inject must run before the fragment's first failed page load, because its retry dialog is
    // shown through this field.
    HtmlInjector.setInjector(instance, new NoResponseDialogFactory());
    return instance;
  }

  @Override
  public void inject(HtmlFragment target) {
    injectHtml(target);
  }

  private DaggerHtmlComponent(Builder builder) {

  }

  public static final class Builder {
    private AppComponent host;

    public HtmlComponent build() {
      if (host == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHtmlComponent(this);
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
