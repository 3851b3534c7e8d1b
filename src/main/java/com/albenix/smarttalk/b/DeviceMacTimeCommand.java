package com.albenix.smarttalk.b;

/**
 * Command requesting the MAC address and date/time of the device.
 */
public class DeviceMacTimeCommand extends Command {

    public DeviceMacTimeCommand(Header header) {
        super(header);
    }

    @Override
    protected String buildBody() {
        String info = "";

        // Empty elements name the values requested: the MAC address and the device date/time.
        info += "<Device>";
        info += "<Info>";
        info += "<MacAddress/>";
        info += "</Info>";
        info += "<DateTime/>";
        info += "</Device>";

        return info;
    }
}
