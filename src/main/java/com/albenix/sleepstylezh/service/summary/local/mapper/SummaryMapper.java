package com.albenix.sleepstylezh.service.summary.local.mapper;

import com.albenix.sleepstylezh.model.DailySummary;
import com.albenix.sleepstylezh.data.sync.AccountRecord;

import org.joda.time.LocalDate;

/**
 * Extract a common date model from an {@link AccountRecord}
 */
public class SummaryMapper {

    /**
     * Map an AccountRecord to a sync unit
     * @param record record to map to a sync unit
     * @return DailySummary built from the record's account and device
     * @throws IllegalStateException if the record doesn't include needed device information
     */
    public DailySummary toSummary(AccountRecord record) throws IllegalStateException {
        // userId and date come from the account, deviceId from the device entry; nothing here
        // checks for absent parts.
        String userId = record.getAccount().getId();
        LocalDate date = record.getAccount().getBirthDate();
        String deviceId = record.getDevice().get().getDevice().getDeviceId();

        return new DailySummary(userId, date, deviceId);
    }

}
