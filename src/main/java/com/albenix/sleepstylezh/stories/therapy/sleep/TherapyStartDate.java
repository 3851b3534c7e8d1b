/*
 * Works out the therapy start date from the signed-in account's linked device and reads the store
 * again on every get. A missing account or a missing device throws IllegalStateException instead
 * of returning null.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import com.albenix.sleepstylezh.storage.ReadableStore;
import com.albenix.sleepstylezh.data.sync.AccountRecord;
import com.albenix.sleepstylezh.data.sync.DeviceWithDate;

import com.google.common.base.Optional;

import org.joda.time.LocalDate;

public class TherapyStartDate implements LocalDateSupplier {
    private final ReadableStore<AccountRecord> store;

    public TherapyStartDate(ReadableStore<AccountRecord> store) {
        this.store = store;
    }

    @Override
    public LocalDate get() {
        final Optional<AccountRecord> user = this.store.read();
        if (!user.isPresent()) {
            throw new IllegalStateException("User not signed in yet trying to retrieve therapy start");
        }
        // By this point an account is known to be present, so user.get() cannot fail.
        final Optional<DeviceWithDate> device = user.get().getDevice();
        if (!device.isPresent()) {
            throw new IllegalStateException("No linked device yet trying to retrieve therapy start");
        }
        // A year of 1800 marks an unknown start date; fall back to one month ago
        return device.get().getDate().getYear() == 1800 ? LocalDate.now().minusMonths(1) : device.get().getDate();
    }
}
