package com.albenix.smarttalk.b;

/**
 * A Reply contains a reply of a specific kind to an SmartTalk message.
 */
public class Reply {

    /**
     * The Id from the response root, which pairs the reply with its Command.
     */
    private final int id;
    private final String text;

    protected Reply(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }
}
