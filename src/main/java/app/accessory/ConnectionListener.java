/*
 * Callbacks for a device connector being attached or disconnected.
 */
package app.accessory;

public interface ConnectionListener {

    void onConnectorAttached(DeviceConnector connector);

    void onDisconnected(DeviceConnector connector);
}
