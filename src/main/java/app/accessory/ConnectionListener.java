package app.accessory;

public interface ConnectionListener {

    void onDisconnected(DeviceConnector connector);
}
