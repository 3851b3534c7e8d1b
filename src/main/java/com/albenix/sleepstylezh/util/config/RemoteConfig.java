/*
 * Holds string settings in a shared static map. loadDefaults fills the map from a bundled XML
 * resource, and typed getters read it, falling back to built-in defaults when a key is absent.
 * loadDefaults only adds or overwrites keys, so it must run before the getters for the XML values
 * to apply. Parsing tracks the current tag, key and value across pull-parser events and commits a
 * pair at each closing entry tag.
 */
package com.albenix.sleepstylezh.util.config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.albenix.sleepstylezh.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfig {
    private static final String TAG = "Servers";

    public static String getModelBlackList() {
        // An absent key yields the built-in list string; the map is read twice.
        return values.get("model_black_list") != null ? values.get("model_black_list") : "SPSAAJ";
    }

    // Whether or not fast sync is enabled
    public static Boolean isFastSyncEnabled() {
        // parseBoolean returns false for a missing key or any text other than "true", ignoring
        // case.
        return Boolean.parseBoolean(values.get("feature_bt_fast_sync"));
    }

    public static int getSyncSizeDays() {
        // An absent key gives 30 days; a present but non-numeric value makes parseInt throw
        // NumberFormatException.
        return values.get("feature_bt_sync_size_days") != null ? Integer.parseInt(values.get("feature_bt_sync_size_days")) : 30;
    }

    public static int getCompanionScanTimeout() {
        // Both branches end at 6000 ms by default; only a present key is parsed, and an unparsable
        // value falls back to 6000 in getDefaultCompanionTimeout.
        return values.get("companion_device_scan_timeout") != null ? getDefaultCompanionTimeout() : getDefaultTimeout();
    }

    private static int getDefaultCompanionTimeout() {
        int dT = 6000;
        try {
            dT = Integer.parseInt(values.get("companion_device_scan_timeout"));
        } catch (Exception ignored){}
        return dT;
    }

    private static int getDefaultTimeout() {
        return 6000;
    }

    // Map that stores the configured values
    public static Map<String, String> values = new HashMap<>();

    // Loads defaults from resource XML file
    public static void loadDefaults(Context ctx) {

        // Get a parser for the XML
        XmlResourceParser parser = ctx.getResources().getXml(R.xml.remote_config_defaults);

        try {

            int event = parser.getEventType();
            String currTag = null;
            String currKey = null;
            String currVal = null;

            while (event != XmlPullParser.END_DOCUMENT) {

                // Start tag - set context depending on type
                if (event == XmlPullParser.START_TAG) {

                    currTag = parser.getName();

                    // End tag - save data for current entry
                } else if (event == XmlPullParser.END_TAG) {

                    // Pairs are committed only when an entry closes; a pair missing either its key
                    // or its value is logged and dropped.
                    if (parser.getName().equals("entry")) {

                        // Check that we have valid K-V parse objects
                        if ((currKey == null) || (currVal == null)) {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        } else {
                            values.put(currKey, currVal);
                        }

                        // Reset so that a later entry cannot reuse this entry's key or value.
                        currKey = currVal = null;
                    }

                    // Cleared after every end tag so text between elements is ignored rather than
                    // assigned to the closed tag.
                    currTag = null;

                    // Text - save to current state
                } else if (event == XmlPullParser.TEXT && currTag != null) {

                    // Text under any open tag other than key or value logs a warning and is
                    // discarded.
                    switch (currTag) {
                        case "key":
                            currKey = parser.getText();
                            break;
                        case "value":
                            currVal = parser.getText();
                            break;
                        default:
                            Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }

                // Next event
                event = parser.next();
            }

        // Catch our errors
        } catch(XmlPullParserException | IOException e) {
            // A parse error is printed and ends the loop, keeping the pairs already stored.
            e.printStackTrace();
        }
    }
}
