/*
 * Static provider methods. One constructs the day summary reader from a database and a time
 * converter. The other constructs the sleep repository provider from demo-mode preferences and two
 * lazily created sleep data sources.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.stories.factory.DemoModePreferences;
import com.albenix.sleepstylezh.stories.factory.SleepRepositoryProvider;

import dagger.Lazy;

public abstract class DatabaseModule {

    public static DaySummaryReader provideRepository(DatabaseProvider database, TimeConverter dayMapper) {
        return new DaySummaryReader(database, dayMapper);
    }

    public static SleepRepositoryProvider provideSleepDataManager(DemoModePreferences demoContext,
                                                           Lazy<SleepDataSource> dayDao,
                                                           Lazy<SleepDataSource> mockDao) {
        return new SleepRepositoryProvider(demoContext, dayDao, mockDao);
    }

}
