/*
 * Base for accessory connections. It forwards state events to a handler and connector attach and
 * detach events to a listener, but connector events go out only while a state is set. close clears
 * the handler, the listener and the state.
 */
package app.accessory;

import java.io.Closeable;
import java.io.IOException;

public abstract class AccessoryConnection implements Closeable {

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    protected void handleEvent(Event event) {
        if (handler != null) {
            handler.onStateChanged(event);
        }
    }

    public void setHandler(ServiceHandler handler) {
        this.handler = handler;
    }

    public void start() {
    }

    protected void attachConnector(DeviceConnector connector) {
        // Only a null state blocks the notification. The listener is not null-checked, so once a
        // state is set a listener must be set too.
        if (state != null) {
            listener.onConnectorAttached(connector);
        }
    }

    /**
     * Like attachConnector, for a connector that went away.
     */
    protected void detachConnector(DeviceConnector connector) {
        if (state != null) {
            listener.onDisconnected(connector);
        }
    }

    @Override public void close() throws IOException {
        setHandler(null);
        setListener(null);
        setState(null);
    }

    public void setState(ConnectionState state) {
        this.state = state;
    }

    private ConnectionListener listener;
    private ServiceHandler handler;
    private ConnectionState state;

}
