package com.albenix.sleepstylezh.storage;

import com.google.common.base.Optional;

/**
 * Basic interface for read data of the same type from a configured location.
 *
 * @param <T> Data type for which the store will be responsible to hold.
 */
public interface ReadableStore<T> {

    /**
     * Retrieve the T data object.
     *
     * @return An Optional which may or may not contain the data.
     */
    Optional<T> read();

}
