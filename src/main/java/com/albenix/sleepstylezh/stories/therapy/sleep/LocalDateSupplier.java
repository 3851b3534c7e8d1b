/*
 * Injectable source of LocalDate values, narrowing Provider.get to return LocalDate.
 */
package com.albenix.sleepstylezh.stories.therapy.sleep;

import org.joda.time.LocalDate;

/**
 * Supplies {@link org.joda.time.LocalDate} values.
 */
public interface LocalDateSupplier extends javax.inject.Provider<LocalDate> {
    LocalDate get();
}
