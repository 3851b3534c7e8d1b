/*
 * Turns a device data dump in XML into a nested JSON object and reads values back out of that
 * object for an upload request. parseXmlToJson streams the XML with a pull parser and yields the
 * shape {Device: {device fields..., Sessions: [{SessionContextId, SessionTimeStamp, Summary:
 * {...}, Details: [{...}, ...]}]}}. getAuthHeader and hasSessions both expect that shape and read
 * the Device object from it. The helper keeps no state between calls, so each result depends only
 * on the argument passed in.
 */
package com.albenix.sleepstylezh.sync.metrics.cloud.upload;

import android.util.Base64;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadPayloadHelper {

    /**
     *获取鉴权的请求头信息
     */
    String getAuthHeader(JSONObject content) {
        try {
            // Builds the text sszh:<Model>-<Serial>-<MacAddress> from the Device object, encodes
            // its UTF-8 bytes as Base64 and puts the literal FPHSS and a space in front. NO_WRAP
            // keeps line breaks out of the encoded text, so the whole value stays on one header
            // line. For Model A, Serial 7 and MacAddress m, the text that gets encoded is
            // sszh:A-7-m.
            JSONObject device = content.getJSONObject("Device");
            return "FPHSS " + Base64.encodeToString((new StringBuilder("sszh:").append(device.getString("Model"))
                                                                               .append("-").append(device.getString("Serial"))
                                                                               .append("-").append(device.getString("MacAddress"))).toString().
                    getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            // A missing Device object or a missing Model, Serial or MacAddress key raises
            // JSONException, which is rethrown unchecked, so the caller gets an exception instead
            // of a partial header.
            throw new RuntimeException(e);
        }
    }

    /**
     *判断是否具有 sessions 参数
     */
    boolean hasSessions(JSONObject content) {
        try {
            // True only when Device.Sessions exists and holds at least one entry. An empty array
            // gives false, while a missing Device or Sessions key throws through the catch below
            // instead of returning false.
            return content.getJSONObject("Device").getJSONArray("Sessions").length() > 0;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *使用 pull 解析 stream xml，生成 JSONObject
     */
    public JSONObject parseXmlToJson(String xml) {
        // Created before parsing starts and returned even when one of the caught exceptions
        // occurs, so the result is never null. After such a failure it has no Device key, because
        // Device is the last thing added.
        JSONObject content = new JSONObject();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser pullParser = factory.newPullParser();
            // The whole payload is already in memory as a string, and the parser reads it through
            // a StringReader.
            pullParser.setInput(new StringReader(xml));
            int event = pullParser.getEventType();
            // Each of these holds the object currently being filled at one nesting level. A start
            // tag replaces its holder with a fresh instance, so entries already appended to an
            // array are not changed by later elements.
            JSONObject device = null;
            JSONArray sessionsArray = null;
            JSONObject sessionsObject = null;
            JSONObject summaryObject = null;
            JSONArray detailedSessionArray = null;
            JSONObject detailedSessionObject = null;
            // Never reset, so it always holds the text of the most recent TEXT event. At a leaf's
            // end tag that is the leaf's own content; an element with no text of its own receives
            // whatever text came before it.
            String value = null;
            // One pass over the event stream. next() at the bottom of the loop advances it, and
            // the loop stops at END_DOCUMENT without handling that event.
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only the START_TAG and END_TAG branches switch on this; for TEXT and
                // START_DOCUMENT events it carries no tag name.
                String name = pullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Container start tags only allocate a new holder. Nothing is attached to
                        // its parent until the matching end tag, and any other tag is ignored
                        // here.
                        switch (name) {
                            case "Data":
                                sessionsArray = new JSONArray();
                                break;
                            case "Device":
                                device = new JSONObject();
                                break;
                            case "Session":
                                sessionsObject = new JSONObject();
                                break;
                            case "Summary":
                                summaryObject = new JSONObject();
                                break;
                            case "Detailed":
                                detailedSessionArray = new JSONArray();
                                break;
                            case "DetailedEntry":
                                detailedSessionObject = new JSONObject();
                                break;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        value = pullParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        // Leaf end tags copy the last text into the holder for their level under
                        // the same key, always as a string, so numbers are not converted. Device
                        // fields go to device, SessionContextId and SessionTimeStamp go to the
                        // session, S-prefixed fields go to the summary, and D-prefixed fields go
                        // to the current detail row. A leaf that appears before its container has
                        // opened finds a null holder, and the resulting NullPointerException ends
                        // parsing through the catch below.
                        switch (name) {
                            case "Model":
                                device.put("Model", value);
                                break;
                            case "Serial":
                                device.put("Serial", value);
                                break;
                            case "Family":
                                device.put("Family", value);
                                break;
                            case "MacAddress":
                                device.put("MacAddress", value);
                                break;
                            case "BootLoaderVersion":
                                device.put("BootLoaderVersion", value);
                                break;
                            case "BootLoaderChangelist":
                                device.put("BootLoaderChangelist", value);
                                break;
                            case "MotorVersion":
                                device.put("MotorVersion", value);
                                break;
                            case "SwVersion":
                                device.put("SwVersion", value);
                                break;
                            case "SwChangelist":
                                device.put("SwChangelist", value);
                                break;
                            case "SessionContextId":
                                sessionsObject.put("SessionContextId", value);
                                break;
                            case "SessionTimeStamp":
                                sessionsObject.put("SessionTimeStamp", value);
                                break;
                            case "SRunTime":
                                summaryObject.put("SRunTime", value);
                                break;
                            case "SCompliedTime":
                                summaryObject.put("SCompliedTime", value);
                                break;
                            case "SAveragePressure":
                                summaryObject.put("SAveragePressure", value);
                                break;
                            case "SPercentilePressure90":
                                summaryObject.put("SPercentilePressure90", value);
                                break;
                            case "SMaxPressureReached":
                                summaryObject.put("SMaxPressureReached", value);
                                break;
                            case "STimeAtMaxPressure":
                                summaryObject.put("STimeAtMaxPressure", value);
                                break;
                            case "SAverageLeak":
                                summaryObject.put("SAverageLeak", value);
                                break;
                            case "SPercentileLeak90":
                                summaryObject.put("SPercentileLeak90", value);
                                break;
                            case "STimeExcessiveLeak":
                                summaryObject.put("STimeExcessiveLeak", value);
                                break;
                            case "SApneaIndex":
                                summaryObject.put("SApneaIndex", value);
                                break;
                            case "SCApneaIndex":
                                summaryObject.put("SCApneaIndex", value);
                                break;
                            case "SHypopneaIndex":
                                summaryObject.put("SHypopneaIndex", value);
                                break;
                            case "SCHypopneaIndex":
                                summaryObject.put("SCHypopneaIndex", value);
                                break;
                            case "SFLIndex":
                                summaryObject.put("SFLIndex", value);
                                break;
                            case "SAverageApneaLength":
                                summaryObject.put("SAverageApneaLength", value);
                                break;
                            case "SSensAwakeDetections":
                                summaryObject.put("SSensAwakeDetections", value);
                                break;
                            case "SRamps":
                                summaryObject.put("SRamps", value);
                                break;
                            case "SAmbientTemperature":
                                summaryObject.put("SAmbientTemperature", value);
                                break;
                            case "SAmbientHumidity":
                                summaryObject.put("SAmbientHumidity", value);
                                break;
                            case "SSetPressure":
                                summaryObject.put("SSetPressure", value);
                                break;
                            case "SMinSetPressure":
                                summaryObject.put("SMinSetPressure", value);
                                break;
                            case "SMaxSetPressure":
                                summaryObject.put("SMaxSetPressure", value);
                                break;
                            case "SAwakePressure":
                                summaryObject.put("SAwakePressure", value);
                                break;
                            case "SComfort":
                                summaryObject.put("SComfort", value);
                                break;
                            case "SPressureRelief":
                                summaryObject.put("SPressureRelief", value);
                                break;
                            case "SAutoMode":
                                summaryObject.put("SAutoMode", value);
                                break;
                            case "SSensAwakeStatus":
                                summaryObject.put("SSensAwakeStatus", value);
                                break;
                            case "SHumidityFeature":
                                summaryObject.put("SHumidityFeature", value);
                                break;
                            case "SLocalTimeOffset":
                                summaryObject.put("SLocalTimeOffset", value);
                                break;
                            case "DPressure":
                                detailedSessionObject.put("DPressure", value);
                                break;
                            case "DLeak":
                                detailedSessionObject.put("DLeak", value);
                                break;
                            case "DApnea":
                                detailedSessionObject.put("DApnea", value);
                                break;
                            case "DCApnea":
                                detailedSessionObject.put("DCApnea", value);
                                break;
                            case "DHypop":
                                detailedSessionObject.put("DHypop", value);
                                break;
                            case "DCHypop":
                                detailedSessionObject.put("DCHypop", value);
                                break;
                            case "DRamp":
                                detailedSessionObject.put("DRamp", value);
                                break;
                            case "DFlowLim":
                                detailedSessionObject.put("DFlowLim", value);
                                break;
                            case "DSensAwakeDetections":
                                detailedSessionObject.put("DSensAwakeDetections", value);
                                break;
                            // Closing tags attach a finished holder one level up: a detail row to
                            // the detail list, the detail list to the session under the key
                            // Details rather than Detailed, the summary to the session, and the
                            // session to the session list. For example, a Session containing two
                            // DetailedEntry elements ends up with a Details array of two objects
                            // next to one Summary object.
                            case "DetailedEntry":
                                detailedSessionArray.put(detailedSessionObject);
                                break;
                            case "Detailed":
                                sessionsObject.put("Details", detailedSessionArray);
                                break;
                            case "Summary":
                                sessionsObject.put("Summary", summaryObject);
                                break;
                            case "Session":
                                sessionsArray.put(sessionsObject);
                                break;
                        }
                        break;
                }
                event = pullParser.next();
            }

            // The device is only attached once the whole document has been read
            device.put("Sessions", sessionsArray);
            content.put("Device", device);

        } catch (XmlPullParserException | IOException | NullPointerException | JSONException e) {
            // XML, I/O, JSON and null-holder failures are only printed. The caller sees them only
            // as a returned object without Device, and passing that object to getAuthHeader or
            // hasSessions makes them throw.
            e.printStackTrace();
        }

        return content;

    }
}
