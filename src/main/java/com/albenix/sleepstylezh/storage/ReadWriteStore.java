package com.albenix.sleepstylezh.storage;

import com.google.common.base.Optional;

/**
 * Basic interface for store and retrieve data of the same type from a configured location.
 * <p>
 * Data can be store using {@code write}
 *
 * @param <T> Data type for which the store will be responsible to hold.
 */

public interface ReadWriteStore<T> extends ReadableStore<T>, WritableStore<T> {

    /**
     * Retrieve the T data object.
     *
     * @return An Optional which may or may not contain the data.
     */
    @Override
    Optional<T> read();

    /**
     * Overwrite the data at the read location with the new object provided.
     *
     * @param item The new T data object.
     */
    @Override
    void write(T item);

}
