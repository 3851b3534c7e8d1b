package com.albenix.smarttalk.b;

/**
 * Command without a header and with an empty body.
 */
public class EmptyCommand extends Command {

    public EmptyCommand() {
        // With no header, Command.toString throws for this command. Only its id and data are
        // usable.
        super(null);
    }

    @Override
    protected String buildBody() {
        return "";
    }
}
