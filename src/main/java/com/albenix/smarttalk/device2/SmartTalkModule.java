/*
 * Supplies the SmartTalk protocol parts: a codec source over resources and a binding, an XML
 * response parser, an error listener that posts events, and a session factory. The session factory
 * combines these so that each opened channel gets its own codec, message loop and protocol.
 */
package com.albenix.smarttalk.device2;

import android.content.res.Resources;

import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.smarttalk.a.CodecSource;
import com.albenix.smarttalk.a.DeviceInfoCodecFactory;
import com.albenix.smarttalk.a.FpxmlCodecProvider;
import com.albenix.smarttalk.b.ResponseParser;
import com.albenix.smarttalk.b.XmlResponseParser;
import com.albenix.smarttalk.protocol.ProtocolErrorListener;

import java.util.concurrent.ExecutorService;

public class SmartTalkModule {
    CodecSource provideResourceBinding(Resources resources, FpxmlCodecProvider binding) {
        return new DeviceInfoCodecFactory(resources, binding);
    }

    ResponseParser provideDeviceSource() {
        return new XmlResponseParser();
    }

    ProtocolErrorListener provideEventSink(EventDispatcher dispatcher) {
        return new SmartTalkEventReporter(dispatcher);
    }

    SessionFactory provideDiscoverer(CodecSource adapter,
                                     ProtocolErrorListener eventSink,
                                     ResponseParser deviceInfoSource,
                                     ExecutorService executor,
                                     FrameFactory retryPolicy) {
        // DefaultDiscoverer takes the frame factory before the executor, the reverse of this
        // method's parameter order.
        return new DefaultDiscoverer(adapter, eventSink, deviceInfoSource, retryPolicy, executor);
    }
}
