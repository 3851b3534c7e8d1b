/*
 * Callback receiving each adapter state change as an Event.
 */
package app.accessory;

public interface ServiceHandler {

    void onStateChanged(Event event);
}
