/*
 * A DeviceConnector for one Bluetooth device. connect starts a new thread that opens an RFCOMM
 * socket on the standard serial-port UUID and completes the returned future with a SocketChannel
 * over that socket, or fails it with the IOException. The channel's streams, open state and close
 * all delegate to the socket, and getConnector leads back to the creating connection.
 */
package app.accessory;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Opens an RFCOMM (serial port profile) socket to the device on a thread of its own. The channel
 * serves the socket's streams, the same ones on every call.
 */
public class ThreadedDeviceConnection implements DeviceConnector {

    static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;

    public ThreadedDeviceConnection(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * A null device connects to the one this connection was made for.
     */
    @Override public ListenableFuture<AccessoryChannel> connect(BluetoothDevice target) {
        // The target only chooses which device the socket goes to; getName and getConnector still
        // refer to the device given to the constructor.
        final BluetoothDevice remote = target != null ? target : device;
        ListenableFutureTask<AccessoryChannel> task = ListenableFutureTask.create(new Callable<AccessoryChannel>() {
            @Override public AccessoryChannel call() throws IOException {
                // An IOException while creating the socket propagates into the future just like a
                // failed connect.
                BluetoothSocket socket = remote.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
                try {
                    socket.connect();
                } catch (IOException e) {
                    socket.close();
                    throw e;
                }
                return new SocketChannel(socket);
            }
        });
        // Every connect call starts its own thread, so two calls make two independent connection
        // attempts and two sockets.
        new Thread(task, "ThreadedDeviceConnection").start();
        return task;
    }

    @Override public String getName() {
        return device.getName();
    }

    private class SocketChannel implements AccessoryChannel {
        private final BluetoothSocket socket;

        SocketChannel(BluetoothSocket socket) {
            this.socket = socket;
        }

        /**
         * Reflects the socket's connected flag at call time; after close it reads false.
         */
        @Override public boolean isOpen() {
            return socket.isConnected();
        }

        @Override public InputStream openInputStream() throws IOException {
            return socket.getInputStream();
        }

        @Override public OutputStream openOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        /**
         * Returns the outer connection that made this channel, not a new connector.
         */
        @Override public DeviceConnector getConnector() {
            return ThreadedDeviceConnection.this;
        }

        /**
         * Closing the socket also ends both of its streams, so callers holding them see them fail
         * afterwards.
         */
        @Override public void close() throws IOException {
            socket.close();
        }
    }
}
