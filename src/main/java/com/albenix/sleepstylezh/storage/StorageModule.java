/*
 * Static providers that turn the Application into the DatabaseManager database instance and into
 * the default SharedPreferences from PreferenceManager.
 */
package com.albenix.sleepstylezh.storage;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.albenix.sleepstylezh.database.DatabaseManager;
import com.albenix.sleepstylezh.database.DatabaseProvider;

public abstract class StorageModule {

    static DatabaseProvider provideStore(Application application) {
        return DatabaseManager.getInstance(application);
    }

    static SharedPreferences provideSharedPreferences(Application application) {
        // Callers that pass the same application get the same default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

}
