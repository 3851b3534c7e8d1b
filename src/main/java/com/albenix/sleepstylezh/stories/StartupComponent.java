/*
 * Injects StartupActivity from an AppComponent. The builder must receive the AppComponent before
 * build(), and the component keeps it. injectMembers then fetches the user store and the
 * preference cache from it and hands each to StartupActivityInjector. Nothing is cached, so every
 * injection asks the AppComponent again.
 */
package com.albenix.sleepstylezh.stories;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.stories.base.AppComponent;

public final class StartupComponent implements StartupMembersInjector {

  private AppComponent module;

  private StartupComponent(StartupComponentBuilder builder) {
    initialize(builder);
  }

  public static StartupComponentBuilder builder() {
    return new StartupComponentBuilder();
  }

  private void initialize(final StartupComponentBuilder builder) {

    this.module = builder.module;
  }

  private StartupActivity injectActivity(StartupActivity instance) {

    ReadableStore<AccountRecord> userSource = module.getUserProvider();
    // A null from the AppComponent throws NullPointerException here, before the field is set,
    // instead of leaving a null store for onResume.
    dagger.internal.Preconditions.checkNotNull(
        userSource, "Cannot return null from a non-@Nullable component method");
    StartupActivityInjector.setUserSource(instance, userSource);
    ReadWriteStore<PasswordHolder> cpapSource = module.getPreferenceCache();
    dagger.internal.Preconditions.checkNotNull(
        cpapSource, "Cannot return null from a non-@Nullable component method");
    StartupActivityInjector.setCpapSource(instance, cpapSource);

    return instance;
  }

  @Override
  public void injectMembers(StartupActivity startupActivity) {
    injectActivity(startupActivity);
  }

  public static final class StartupComponentBuilder {
    private AppComponent module;

    private StartupComponentBuilder() {}

    /** @return {@link StartupMembersInjector}. */
    public StartupMembersInjector build() {
      // Calling build() without setModule fails fast with an IllegalStateException naming
      // AppComponent.
      if (module == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new StartupComponent(this);
    }

    public StartupComponentBuilder setModule(AppComponent module) {
      // Null is rejected with NullPointerException, so build()'s check only catches a missing
      // setModule call.
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
