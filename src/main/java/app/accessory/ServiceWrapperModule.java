/*
 * Supplies the service wrapper that joins an accessory connection with an event dispatcher,
 * creating a new one per call.
 */
package app.accessory;

import com.albenix.sleepstylezh.app.events.AccessoryServiceWrapper;
import com.albenix.sleepstylezh.app.events.EventDispatcher;

public class ServiceWrapperModule {

    public AccessoryServiceWrapper createWrapper(AccessoryConnection connection,
            EventDispatcher dispatcher) {
        return new AccessoryServiceWrapper(connection, dispatcher);
    }

}
