/*
 * Reads a device's MAC address and system clock by sending a DeviceMacTimeCommand and turning the
 * XML reply into a two-entry map. The nested parser pulls out the MacAddress, SysClockDate and
 * SysClockTime element texts and checks that all three are present. It then unpacks the packed
 * date and time integers into a UTC timestamp string. Parse failures reach the caller as a failed
 * future, not as a thrown exception.
 */
package com.albenix.smarttalk.device2;

import android.util.ArrayMap;
import android.util.Log;

import com.albenix.smarttalk.device.DeviceSession;
import com.albenix.smarttalk.b.DeviceMacTimeCommand;
import com.albenix.smarttalk.b.Reply;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeviceDateTimeFetcher implements MapDiscoverer {
    private static final String TAG = "m";


    @Override
    public ListenableFuture<Map<String, String>> fetch(Optional<DeviceSession> target) {
        // With no session present this logs and returns null instead of a future, so callers must
        // check for null before attaching callbacks.
        if (!target.isPresent()) {
            Log.e(TAG, "SmartTalk device didn't connected");
            return null;
        }

        DeviceSession session = target.get();
        ListenableFuture<? extends Reply> input = session.requestData(new DeviceMacTimeCommand(session.getSettings()));

        // The direct executor runs the parser on the thread that completes the reply future.
        return Futures.transformAsync(input, new DateTimeResponseParser(), MoreExecutors.directExecutor());
    }

    private static class DateTimeResponseParser implements AsyncFunction<Reply, Map<String, String>> {


        public DateTimeResponseParser() {
        }

        /**
         * Only the three wanted element names are kept. At each END_TAG the most recent text seen
         * is stored, so an element's value is the text just before its closing tag.
         */
        private Map<String, String> parseXml(String xml) {
            Map<String, String> map = new ArrayMap<>();
            XmlPullParser parser;
            String lastText = null;
            try {
                parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    String name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.TEXT:
                            lastText = parser.getText();
                            break;
                        case XmlPullParser.END_TAG:
                            switch (name) {
                                case "MacAddress":
                                    map.put(name, lastText);
                                    break;
                                case "SysClockDate":
                                    map.put(name, lastText);
                                    break;
                                case "SysClockTime":
                                    map.put(name, lastText);
                                    break;
                            }
                            break;
                    }
                }
            } catch (XmlPullParserException | NullPointerException | IOException e) {
                e.printStackTrace();
            }
            return map;
        }

        @Override
        public ListenableFuture<Map<String, String>> apply(Reply response) throws Exception {
            // Throwing here fails the returned future with this message.
            if (response == null) {
                throw new Exception("Can not get device date time command response");
            }

            Map<String, String> map = parseXml(response.getText());
            String mac;
            String dateVal;
            String timeVal;

            String deviceMac = map.get("MacAddress");
            if (deviceMac == null) {
                throw new Exception("Invalid device date time command response: no MacAddress");
            } else {
                mac = deviceMac;
            }

            String sysClockDate = map.get("SysClockDate");
            String sysClockTime = map.get("SysClockTime");
            if ((sysClockDate != null) && (sysClockTime != null)) {
                dateVal = sysClockDate;
                timeVal = sysClockTime;
            } else {
                throw new Exception("Invalid device date time command response: no SysClockDate or SysClockTime");
            }

            // Both values must be decimal integers, otherwise parseInt throws
            // NumberFormatException and the future fails.
            int date = Integer.parseInt(dateVal);
            int time = Integer.parseInt(timeVal);
            // The date packs 7 bits of years after 2000, 4 of month and 5 of day. The time packs 5
            // bits of hour, 6 of minute and 5 of seconds halved. Example: date 10862 gives year
            // 2000+21, month 3 and day 14, and time 28074 gives 13:45 with a seconds field of 10,
            // so the result is 2021-03-14T13:45:20Z. Odd seconds cannot be represented.
            String datetime = String.format("%04d-%02d-%02dT%02d:%02d:%02dZ",
                    2000 + ((date >> 9) & 0x7f),    // year
                    (date >> 5) & 0x0f,             // month
                    date & 0x1f,                    // day
                    (time >> 11) & 0x1f,            // hour
                    (time >> 5) & 0x3f,             // minute
                    (time & 0x1f) * 2               // second
            );

            // The raw date and time strings are dropped, and only the MAC and the formatted
            // DateTime reach the caller.
            Map<String, String> deviceDateTime = new HashMap<>();
            deviceDateTime.put("MacAddress", mac);
            deviceDateTime.put("DateTime", datetime);

            return Futures.immediateFuture(deviceDateTime);
        }
    }
}
