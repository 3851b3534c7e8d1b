/*
 * Interface for both dispatchers; AccessoryServiceWrapper calls only post on it.
 */
package com.albenix.sleepstylezh.app.events;

public interface EventDispatcher {
    void dispatch(Object event);
    void post(Object event);
    void postSticky(Object event);
}
