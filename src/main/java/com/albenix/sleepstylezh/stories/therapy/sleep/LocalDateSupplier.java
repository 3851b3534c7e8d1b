package com.albenix.sleepstylezh.stories.therapy.sleep;

import org.joda.time.LocalDate;

/**
 * Supplies {@link org.joda.time.LocalDate} values.
 */
public interface LocalDateSupplier extends f.a.a_2<LocalDate> {
    /**
     * Narrows get() to return a LocalDate.
     */
    LocalDate get();
}
