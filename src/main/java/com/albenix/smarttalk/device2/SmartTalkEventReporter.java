/*
 * Logs each protocol error and maps certain messages to application events. A message containing a
 * status element of 2 posts a status event, and the exact message "Invalid frame" posts a CRC
 * failure event.
 */
package com.albenix.smarttalk.device2;

import android.util.Log;

import com.albenix.sleepstylezh.app.events.CRCCheckFailedEvent;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.SmartTalkStatusEvent;
import com.albenix.smarttalk.protocol.ProtocolError;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;

public class SmartTalkEventReporter implements ProtocolErrorListener {
    private final EventDispatcher dispatcher;

    public SmartTalkEventReporter(EventDispatcher dispatcher) {
        com.google.common.base.Preconditions.checkNotNull(dispatcher);
        this.dispatcher = dispatcher;
    }

    @Override public void onError(ProtocolError error) {

        Log.d("STEvents", error.message);
        // A substring match, so the status element may appear anywhere inside a longer message.
        if(error.message.contains("<Status>2</Status>"))
            dispatcher.post(new SmartTalkStatusEvent(2));
        // An exact, case-sensitive match, so any extra text in the message skips this event.
        if (error.message.equals("Invalid frame"))
            dispatcher.post(new CRCCheckFailedEvent());

    }
}
