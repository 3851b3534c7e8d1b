/*
 * Static setters that assign RegistrationActivity's package-visible fields. Each is a plain
 * assignment with no checks; the component null-checks values before calling them.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.auth.PasswordHolder;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.dialogs.NoResponseDialogFactory;
import com.albenix.sleepstylezh.storage.ReadWriteStore;
import com.albenix.sleepstylezh.storage.ReadableStore;

public final class RegistrationActivityInjector {
  /**
   * The termsRepository field holds the dialog factory used for the retry prompt.
   */
  public static void setTermsRepository(RegistrationActivity instance,
      NoResponseDialogFactory termsRepository) {
    instance.termsRepository = termsRepository;
  }

  public static void setConsentStore(RegistrationActivity instance,
      ReadWriteStore<PasswordHolder> consentStore) {
    instance.consentStore = consentStore;
  }

  public static void setPreferences(RegistrationActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setAccountStore(RegistrationActivity instance,
      ReadableStore<AccountRecord> accountStore) {
    instance.accountStore = accountStore;
  }
}
