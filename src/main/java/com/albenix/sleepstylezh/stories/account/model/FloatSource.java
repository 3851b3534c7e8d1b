/*
 * Reports total sleep hours from the day-entry DAO as an AccountSource value, querying the DAO on
 * every getValue call and storing nothing itself.
 */
package com.albenix.sleepstylezh.stories.account.model;

import com.albenix.sleepstylezh.database.DayEntryDao;

public class FloatSource implements AccountSource {

    private final DayEntryDao dayEntryDao;

    public FloatSource(DayEntryDao dayEntryDao) {
        this.dayEntryDao = dayEntryDao;
    }

    @Override
    public Float getValue() {
        return dayEntryDao.getTotalSleepHours();
    }
}
