/*
 * Builds a command whose body sets the ShowSecurityCode setting in the InfoCloud block of the
 * device's internal settings to the fixed value 0,0.
 */
package com.albenix.smarttalk.b;

/**
 * Command setting the ShowSecurityCode internal setting of the device.
 */
public class SecurityCodeCommand extends Command {

    public SecurityCodeCommand(Header header) {
        super(header);
    }

    @Override
    protected String buildBody() {
        String info = "";

        info += "<Device>";
        info += "<InternalSettings>";
        info += "<InfoCloud>";
        info += "<ShowSecurityCode>";
        // The value is constant; nothing passed to the constructor changes it.
        info += "0,0";
        info += "</ShowSecurityCode>";
        info += "</InfoCloud>";
        info += "</InternalSettings>";
        info += "</Device>";

        return info;
    }
}
