/*
 * Same logic as DefaultEventDispatcher, but on a private EventBus built with
 * SleepStyleEventBusIndex. Each instance is therefore a separate bus, and its posts reach only
 * objects registered on that instance.
 */
package com.albenix.sleepstylezh.app.events;

import android.util.Log;

import com.albenix.sleepstylezh.SleepStyleEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class ExperimentalEventDispatcher implements EventDispatcher {

    private final EventBus eventBus;

    public ExperimentalEventDispatcher() {
        EventBusBuilder builder = EventBus.builder();
        builder.addIndex(new SleepStyleEventBusIndex());
        eventBus = builder.build();
    }

    @Override
    public void dispatch(Object event) {
        // EventBus rejects registering one object twice, so a subscriber that is already
        // registered is first removed through postSticky and then registered again.
        if (hasSubscriber(event)) {
            postSticky(event);
        }
        eventBus.register(event);
    }

    @Override
    public void post(Object event) {
        Log.d("EvtBus", "Posting: " + event.getClass().getSimpleName());
        eventBus.post(event);
    }

    @Override
    public void postSticky(Object event) {
        eventBus.unregister(event);
    }

    public boolean hasSubscriber(Object event) {
        return eventBus.isRegistered(event);
    }
}
