/*
 * Builds a members injector for RegistrationActivity from an AppComponent. The builder requires
 * that component before build. injectMembers takes the consent store, account reader and
 * SharedPreferences from it, checks each for null, and passes them to RegistrationActivityInjector
 * setters. The no-response dialog factory is created fresh on each injection rather than taken
 * from the AppComponent.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.stories.base.AppComponent;

import dagger.internal.Preconditions;

public final class RegistrationActivityComponent implements RegistrationActivityMembersInjector {
  /**
   * Despite its name, this holds the AppComponent passed to the builder.
   */
  private AppComponent activity;

  private RegistrationActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activity = builder.module;
  }

  @Override
  public void injectMembers(RegistrationActivity registrationActivity) {
    injectDependencies(registrationActivity);
  }

  private RegistrationActivity injectDependencies(RegistrationActivity registrationActivity) {
    {
      ReadWriteStore<PasswordHolder> value = this.activity.getPreferenceCache();
      // A null from the AppComponent throws NullPointerException here, before the activity field
      // is touched.
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      RegistrationActivityInjector.setConsentStore(registrationActivity, value);
    }

    // Each injection gets its own new factory instance.
    RegistrationActivityInjector.setTermsRepository(registrationActivity, new NoResponseDialogFactory());

    {
      ReadableStore<AccountRecord> value = this.activity.getUserProvider();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      RegistrationActivityInjector.setAccountStore(registrationActivity, value);
    }

    {
      SharedPreferences value = this.activity.getPreferences();
      Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
      RegistrationActivityInjector.setPreferences(registrationActivity, value);
    }

    // The returned instance is discarded by injectMembers; the activity is filled in place.
    return registrationActivity;
  }

  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    public RegistrationActivityMembersInjector build() {
      // Calling build before baseModule fails here.
      if(module == null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegistrationActivityComponent(this);
    }

    public Builder baseModule(AppComponent module) {
      // A null module is rejected at once instead of at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
