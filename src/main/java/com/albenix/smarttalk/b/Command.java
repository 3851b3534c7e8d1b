/*
 * Base for protocol commands serialized as XML text: toString wraps the subclass body from
 * buildBody in a Command element carrying the id, after a Header element built from the header's
 * fields. Ids come from a static counter shared by every command, which cycles from 1 to 255. A
 * command with a null header cannot be serialized, and the optional data payload is never part of
 * the text.
 */
package com.albenix.smarttalk.b;

public abstract class Command {
    private static int nextId = 1;

    /**
     * Return the next monotonically increasing id value, loops at 255 -> 1
     *
     * @return next id
     */
    public static int nextId() {
        // Example: at 254 the call returns 254 and the counter becomes 255; at 255 it resets to 1
        // and returns 255, so 0 is never issued.
        if (nextId < 255) {
            return nextId++;
        } else {
            nextId = 1;
            return 255;
        }
    }

    /**
     * The Id of a command correlates that message with its reply.
     */
    public final int commandId;

    private Header header;

    /**
     * Raw payload that stays null until setData is called; toString does not include it.
     */
    private byte[] data = null;

    protected Command(Header header) {
        this(nextId(), header);
    }

    protected Command(int commandId, Header header) {
        this.commandId = commandId;
        this.header = header;
    }

    protected abstract String buildBody();

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        String commandHeader;
        String commandBody;

        if (header != null) {
            // Every serialized header uses access mode 1, whatever the header holds.
            int accessMode = 0x01;
            commandHeader = "<Header Source=\"" + header.source +
                    "\" Destination=\"" + header.destination +
                    "\" AccessMode=\"" + accessMode +
                    "\" AccessCode=\"" + header.accessCode + "\"/>";

            commandBody = buildBody();

            return "<Command Id=\"" + commandId + "\">" + commandHeader + commandBody + "</Command>";
        } else {
            // Commands built with a null header, such as the empty command, end up here when
            // converted to text.
            throw new IllegalArgumentException("Header was empty");
        }
    }

}
