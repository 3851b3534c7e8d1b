package com.albenix.sleepstylezh.storage;

/**
 * Basic interface for write data of the same type to a configured location.
 *
 * @param <T> Data type for which the store will be responsible to hold.
 */
public interface WritableStore<T> {
    /**
     * Overwrite the data at the read location with the new object provided.
     *
     * @param item The new T data object.
     */
    void write(T item);
}
