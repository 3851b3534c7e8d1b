/*
 * Field injector for TestUtilsActivity: each static method assigns one dependency straight to a
 * field of the activity, which must therefore be reachable from this package. The methods are
 * independent and can run in any order; calling one again overwrites the earlier value.
 */
package com.albenix.sleepstylezh.testutils;

import android.content.SharedPreferences;

import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.database.DaySessionWriter;
import com.albenix.sleepstylezh.database.SleepDataSource;
import com.albenix.sleepstylezh.l.f.filestore.FileStorage;
import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.storage.WritableStore;

/**
 * Writes each dependency straight into a TestUtilsActivity field; nothing is checked for null.
 */
public final class TestUtilsActivityInjector {
  /**
   * The parameter type is DatabaseInitializer even though the field is named dataRepository.
   */
  public static void injectDataRepository(TestUtilsActivity instance, DatabaseInitializer dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectSessionStore(TestUtilsActivity instance, DaySessionWriter sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectPreferences(TestUtilsActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataSource(TestUtilsActivity instance, SleepDataSource dataSource) {
    instance.dataSource = dataSource;
  }

  /**
   * The profile comes in as two separate objects, a ReadableStore and a WritableStore of
   * AccountRecord, set by this method and the next.
   */
  public static void injectProfileProvider(TestUtilsActivity instance, ReadableStore<AccountRecord> profileProvider) {
    instance.profileProvider = profileProvider;
  }

  public static void injectProfileWriter(TestUtilsActivity instance, WritableStore<AccountRecord> profileWriter) {
    instance.profileWriter = profileWriter;
  }

  /**
   * After this last assignment every dependency field on the activity has been set, provided all
   * seven methods were called.
   */
  public static void injectFileCache(TestUtilsActivity instance, FileStorage fileCache) {
    instance.fileCache = fileCache;
  }
}
