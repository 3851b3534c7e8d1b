package com.albenix.smarttalk.b;

/**
 * Command requesting the schema of the device.
 */
public class SchemaCommand extends Command {

    /**
     * The body is a single empty Schema element under the shared header.
     */
    public SchemaCommand(Header header) {
        super(header);
    }

    @Override
    protected String buildBody() {
        return "<Schema/>";
    }
}
