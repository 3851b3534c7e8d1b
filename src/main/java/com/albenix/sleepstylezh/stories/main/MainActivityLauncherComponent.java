/*
 * Injects a MainActivityLauncher with SharedPreferences taken from an AppComponent. Builder
 * requires the AppComponent and build() passes it to the private constructor. Each inject() call
 * then re-reads the preferences from the AppComponent and writes them through
 * MainActivityLauncherMembersInjector.
 */
package com.albenix.sleepstylezh.stories.main;

import com.albenix.sleepstylezh.stories.base.AppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainActivityLauncherComponent implements MainActivityLauncherComponent2 {
  private AppComponent appComponent;

  private MainActivityLauncherComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MainActivityLauncher mainActivityLauncher) {
    injectMainActivityLauncher(mainActivityLauncher);
  }

  // A null from getPreferences() throws NullPointerException before the field is written.
  private MainActivityLauncher injectMainActivityLauncher(MainActivityLauncher instance) {
    MainActivityLauncherMembersInjector.injectPreferences(
        instance,
        Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null immediately with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns the interface type; a Builder with no AppComponent set throws IllegalStateException.
     */
    public MainActivityLauncherComponent2 build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainActivityLauncherComponent(this);
    }
  }
}
