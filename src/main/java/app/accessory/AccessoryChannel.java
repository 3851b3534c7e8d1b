/*
 * Defines a closeable accessory link that reports whether it is open, exposes input and output
 * streams, and names the connector that created it.
 */
package app.accessory;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface AccessoryChannel extends Closeable {

    boolean isOpen();

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    DeviceConnector getConnector();

}
