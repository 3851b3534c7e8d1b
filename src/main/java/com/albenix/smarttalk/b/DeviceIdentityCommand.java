package com.albenix.smarttalk.b;

/**
 * A contact the device to discover basic identity information such as serial number and model.
 */
public class DeviceIdentityCommand extends Command {

    public DeviceIdentityCommand(Header header) {
        super(header);
    }

    @Override
    protected String buildBody() {
        String info = "";

        info += "<Device>";
        info += "<Info>";
        // Each empty element asks for one identity field: serial, family, model and software
        // version.
        info += "<Serial/><Family/><Model/><SwVersion/>";
        info += "</Info>";
        info += "</Device>";

        return info;
    }
}
