/*
 * Contract for turning command reply text into a Reply and event text into a ProtocolError.
 */
package com.albenix.smarttalk.b;

import com.albenix.smarttalk.protocol.ProtocolError;

public abstract class ResponseParser {

    public abstract Reply parseReply(String message);

    public abstract ProtocolError parseEvent(String event);
}
