package app.accessory;

/**
 * Marks a connection as in use; AccessoryConnection reports connectors only while one is set.
 */
public interface ConnectionState {
}
