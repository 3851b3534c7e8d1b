/*
 * Contract for closing a device session and its channel, either outright or when a named connector
 * disconnects.
 */
package app.accessory;

/**
 * Tears down the held device session and channel.
 */
public interface Closer {

    /**
     * Closes when the named connector owns the open channel; true when nothing is left open.
     */
    boolean onDisconnected(String name);

    void close();
}
