/*
 * Sends every call to the process-wide default EventBus. post logs the event's simple class name
 * and then delivers the event. postSticky unregisters its argument as a subscriber. dispatch
 * registers its argument, unregistering it first when it is already registered.
 */
package com.albenix.sleepstylezh.app.events;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class DefaultEventDispatcher implements EventDispatcher {

    private DefaultEventDispatcher() {}

    @Override
    public void dispatch(Object event) {
        if (hasSubscriber(event)) {
            postSticky(event);
        }
        EventBus.getDefault().register(event);
    }

    @Override
    public void post(Object event) {
        Log.d("EvtBus", "Posting: " + event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }

    @Override
    public void postSticky(Object event) {
        EventBus.getDefault().unregister(event);
    }

    public boolean hasSubscriber(Object event) {
        return EventBus.getDefault().isRegistered(event);
    }
}
